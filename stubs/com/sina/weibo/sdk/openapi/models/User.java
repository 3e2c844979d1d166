// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.openapi.models;

public class User {
	public String screen_name;
	public String gender;
	public String avatar_large;

	public static User parse(String json) {
		throw new UnsupportedOperationException("weibo sign-in issue");
	}
}
