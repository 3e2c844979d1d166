/*
 * Stores, reads and clears a Weibo OAuth token (uid, token string and expiry time) in a private
 * SharedPreferences file. The token survives restarts until clear is called.
 */
package com.ixnovio.platform.thirdlogin.qq;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo token in SharedPreferences.
 */
public class AccessTokenKeeper {
	private static final String PREFERENCES = "k9_sinaweibo_token";
	private static final String UID = "uid";
	private static final String TOKEN = "access_token";
	private static final String EXPIRES_TIME = "expires_time";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public static void writeAccessToken(Context context, Oauth2AccessToken token) {
		// commit writes synchronously; its boolean result is ignored.
		preferences(context).edit().putString(UID, token.getUid()).putString(TOKEN, token.getToken())
				.putLong(EXPIRES_TIME, token.getExpiresTime()).commit();
	}

	public static Oauth2AccessToken readAccessToken(Context context) {
		SharedPreferences preferences = preferences(context);
		// Always returns a token object; with nothing stored, its strings are empty and its expiry
		// is 0.
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(preferences.getString(UID, ""));
		token.setToken(preferences.getString(TOKEN, ""));
		token.setExpiresTime(preferences.getLong(EXPIRES_TIME, 0));
		return token;
	}

	public static void clear(Context context) {
		// Removes every key in the file, not just the three written here.
		preferences(context).edit().clear().commit();
	}
}
