package com.ixnovio.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 平台 activity 的生命周期
 */
public class KNPlatformLifeCycle {

	private static KNPlatformLifeCycle instance;

	private KNPlatformLifeCycle() {
	}

	public static synchronized KNPlatformLifeCycle getInstance() {
		if (instance == null) {
			instance = new KNPlatformLifeCycle();
		}
		return instance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void onResume(Activity activity) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void onDestroy(Activity activity) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void onNewIntent(Activity activity, Intent intent) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		throw new UnsupportedOperationException("recharge issue");
	}
}
