// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
