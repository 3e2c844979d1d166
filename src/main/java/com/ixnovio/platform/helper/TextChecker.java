package com.ixnovio.platform.helper;

import android.text.TextUtils;

public class TextChecker {

	/**
	 * true for an http or https address with no spaces in it
	 */
	public static boolean isUrl(String text) {
		return !TextUtils.isEmpty(text) && text.trim().matches("(?i)https?://\\S+");
	}
}
