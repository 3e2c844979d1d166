/*
 * Reads one string from the platform's private shared preferences file, returning defaultValue
 * when the key is absent.
 */
package com.ixnovio.platform.helper;

import android.content.Context;

public class PreferenceUtils {
	private static final String PREFERENCE_NAME = "kick9_platform";

	public static String loadString(Context context, String key, String defaultValue) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
	}
}
