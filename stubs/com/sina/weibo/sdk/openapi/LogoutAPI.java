// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class LogoutAPI {
	private final Oauth2AccessToken token;

	public LogoutAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	/** Ends the token's session: {"result":"true"}; a token not signed in is an error. */
	public void logout(RequestListener listener) {
		// The listener is answered at once, on the calling thread, where the SDK sends an HTTP
		// request and answers later.
		if (WeiboService.getInstance().signOut(token.getToken())) {
			listener.onComplete("{\"result\":\"true\"}");
		} else {
			listener.onWeiboException(new WeiboException("access token not signed in"));
		}
	}
}
