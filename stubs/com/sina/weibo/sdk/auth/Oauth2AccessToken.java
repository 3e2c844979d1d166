// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
	public static Oauth2AccessToken parseAccessToken(Bundle values) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public boolean isSessionValid() {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public String getUid() {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
