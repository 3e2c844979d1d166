// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
	public LogoutAPI(Oauth2AccessToken token) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}

	public void logout(RequestListener listener) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
