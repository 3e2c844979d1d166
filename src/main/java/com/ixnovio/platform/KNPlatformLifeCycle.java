/*
 * Forwards a platform activity's lifecycle calls to the channel manager singleton, and turns the
 * channel pay activity's result into the end of the pending direct charge. The host activity calls
 * each method from its matching callback; the class keeps no state beyond its single instance.
 */
package com.ixnovio.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnovio.platform.api.charge.Charge;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.channel.Kick9ChannelPayActivity;

/**
 * 平台 activity 的生命周期
 */
public class KNPlatformLifeCycle {

	/**
	 * Created lazily by getInstance; the lock on the class keeps two threads from making two.
	 */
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
		Kick9ChannelManager.getInstance().onCreate(activity);
	}

	public void onResume(Activity activity) {
		Kick9ChannelManager.getInstance().onResume(activity);
	}

	/**
	 * A platform activity's end is not the channel's: the channel SDK ends with the application
	 * (applicationDestroy), so the activity's end goes to the manager's stop step.
	 */
	public void onDestroy(Activity activity) {
		Kick9ChannelManager.getInstance().onStop(activity);
	}

	public void onNewIntent(Activity activity, Intent intent) {
		Kick9ChannelManager.getInstance().onNewIntent(activity);
	}

	/**
	 * The channel pay activity's answer ("error" "0" paid, "-1" failed, "-2" cancelled) ends the
	 * pending direct charge, then the dashboard that paid it closes. Other results: nothing.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		// Only the result code tells the pay activity's answer apart; requestCode is not looked
		// at.
		if (resultCode != Kick9ChannelPayActivity.KNPLATFORM_CHANNEL_ONLINE_GAME) {
			return;
		}
		// Example: error "-1" gives code -1 and the extra "message" becomes the Error's message;
		// with "0" the extra "orderid" reaches onComplete.
		int error = Integer.parseInt(data.getStringExtra("error"));
		Charge.finishPending(error, data.getStringExtra(error == 0 ? "orderid" : "message"));
		activity.finish();
	}
}
