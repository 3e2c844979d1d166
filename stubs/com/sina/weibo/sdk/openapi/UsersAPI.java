// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UsersAPI {
	private final Oauth2AccessToken token;

	public UsersAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	/** The user JSON (id, screen_name, gender, avatar_large) of uid, if the token signed it in. */
	public void show(long uid, RequestListener listener) {
		// The user is built on the calling thread from the signed-in name, unlike the SDK, which
		// fetches it from the Weibo API.
		String name = WeiboService.getInstance().name(token.getToken());
		if (name == null || WeiboService.uid(name) != uid) {
			listener.onWeiboException(new WeiboException("invalid access token for user " + uid));
			return;
		}
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("id", uid);
		user.put("screen_name", name);
		user.put("gender", WeiboService.gender(uid));
		user.put("avatar_large", "https://weibo.example/avatar/" + uid + ".jpg");
		listener.onComplete(new JSONObject(user).toString());
	}
}
