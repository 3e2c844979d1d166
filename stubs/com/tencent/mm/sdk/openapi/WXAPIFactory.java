// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, String appId) {
		throw new UnsupportedOperationException("sharing issue");
	}
}
