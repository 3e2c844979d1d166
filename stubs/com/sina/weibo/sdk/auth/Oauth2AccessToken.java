// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * parseAccessToken turns expires_in seconds into absolute milliseconds (3600 gives now +
 * 3,600,000); a missing expires_in gives 0, so isSessionValid is false.
 */
public class Oauth2AccessToken {
	private String uid;
	private String token;
	private long expiresTime;

	/** The token of an authorization's answer: uid, access_token and expires_in (seconds). */
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		token.setUid(values.getString("uid"));
		token.setToken(values.getString("access_token"));
		String expiresIn = values.getString("expires_in");
		token.setExpiresTime(TextUtils.isEmpty(expiresIn) ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
		return token;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getExpiresTime() {
		return expiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}
}
