/*
 * Opens the store page for an app id, trying the market: scheme first and falling back to the web
 * address when no app handles that scheme.
 */
package com.ixnovio.platform.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class AppHelper {

	/**
	 * Opens the store page of the app, in the store app or else in the browser.
	 */
	public static void launchGooglePlayStore(Activity context, String appId) {
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId)));
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appId)));
		}
	}
}
