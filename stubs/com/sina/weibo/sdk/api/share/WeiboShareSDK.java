// Stand-in for the Sina Weibo SDK (share), not the real SDK.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {
	/** An api that hands each message to the Weibo app (package com.sina.weibo) as an Intent. */
	public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
		return new IWeiboShareAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
				WeiboMultiMessage message = request.multiMessage;
				VideoObject media = message.mediaObject;
				context.startActivity(new Intent(Intent.ACTION_SEND).setPackage("com.sina.weibo")
						.putExtra("appkey", appKey).putExtra("transaction", request.transaction)
						.putExtra("text", message.textObject.text).putExtra("imagePath", message.imageObject.imagePath)
						.putExtra("title", media.title).putExtra("description", media.description)
						.putExtra("thumbUrl", media.thumbUrl).putExtra("actionUrl", media.actionUrl)
						.putExtra("dataUrl", media.dataUrl).putExtra("dataHdUrl", media.dataHdUrl)
						.putExtra("duration", media.duration).putExtra("defaultText", media.defaultText));
				return true;
			}
		};
	}
}
