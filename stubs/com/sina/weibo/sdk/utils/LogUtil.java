// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
package com.sina.weibo.sdk.utils;

import android.util.Log;

public class LogUtil {
	/**
	 * Every message is logged here, while the SDK's LogUtil stays silent until logging is enabled.
	 */
	public static void i(String tag, String message) {
		Log.i(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
