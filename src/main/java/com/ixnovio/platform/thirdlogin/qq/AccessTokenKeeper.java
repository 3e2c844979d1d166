package com.ixnovio.platform.thirdlogin.qq;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences.
 */
public class AccessTokenKeeper {

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public static void clear(Context context) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
