// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
	public WeiboException(String message) {
		super(message);
	}
}
