// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
	public SsoHandler(Activity activity, WeiboAuth auth) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public void authorize(WeiboAuthListener listener) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
