// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

public class User {
	public String screen_name;
	public String gender;
	public String avatar_large;

	/** The user of a user JSON, null if it is not one. */
	public static User parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			User user = new User();
			// If any of these three fields is missing, the whole parse gives null here, where the
			// SDK reads fields with optString and still returns a user.
			user.screen_name = object.getString("screen_name");
			user.gender = object.getString("gender");
			user.avatar_large = object.getString("avatar_large");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
