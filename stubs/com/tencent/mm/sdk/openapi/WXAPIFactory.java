// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	/** An api that hands each request to the WeChat app (package com.tencent.mm) as an Intent. */
	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				// The id is ignored and the answer is always true, even without the WeChat app,
				// unlike the SDK, whose registration can fail.
				return true;
			}

			@Override
			public boolean sendReq(SendMessageToWX.Req req) {
				Bundle extras = new Bundle();
				extras.putString("appid", appId);
				extras.putString("transaction", req.transaction);
				extras.putInt("scene", req.scene);
				extras.putString("title", req.message.title);
				extras.putString("description", req.message.description);
				extras.putByteArray("thumbData", req.message.thumbData);
				req.message.mediaObject.toBundle(extras);
				// Without the WeChat app installed, startActivity throws ActivityNotFoundException
				// here, where the SDK's sendReq returns false.
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mm").putExtras(extras));
				return true;
			}
		};
	}
}
