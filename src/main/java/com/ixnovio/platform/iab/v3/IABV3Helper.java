/*
 * A lazily created singleton whose result handler only logs and reports false, so every caller
 * goes on to handle the activity result itself.
 */
package com.ixnovio.platform.iab.v3;

import android.content.Intent;

import com.ixnovio.platform.helper.KLog;

/**
 * Google Play in-app billing v3. This channel build pays through the channel, so no purchase is
 * ever started here and a result for REQUEST_CODE is not one of ours.
 */
public class IABV3Helper {
	private static final String TAG = "IABV3Helper";
	public static final int REQUEST_CODE = 10001;

	private static IABV3Helper instance;

	private IABV3Helper() {
	}

	/**
	 * synchronized so two threads calling at the same time get the same instance.
	 */
	public static synchronized IABV3Helper getInstance() {
		if (instance == null) {
			instance = new IABV3Helper();
		}
		return instance;
	}

	/**
	 * @return whether the result belonged to a purchase of this helper
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always returns false, so a caller treats every result as not belonging to this helper.
		KLog.d(TAG, "no purchase in progress, result " + resultCode + " ignored");
		return false;
	}
}
