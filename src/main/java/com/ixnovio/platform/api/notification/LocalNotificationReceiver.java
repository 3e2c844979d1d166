/*
 * Runs when a local notification's alarm fires: rebuilds the notification from the extras
 * LocalNotification.set packed, posts it under the notify id, then hands callbackParams to
 * LocalNotification.notified.
 */
package com.ixnovio.platform.api.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixnovio.platform.resource.KNPlatformResource;

/**
 * The alarm of a local notification: posts it in the status bar and tells its listener.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "k9_local_notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		// 0 only if the extra is missing; set always puts it.
		int notifyId = intent.getIntExtra("notifyId", 0);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// From API 26 a notification needs a channel; creating it again with the same id changes
		// nothing lasting, so it is done on every alarm.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, KNPlatformResource.getInstance()
					.getString(context, "k9_notification_channel"), NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId(CHANNEL_ID);
		}
		builder.setSmallIcon(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_dashboard_tab_games_landscape"))
				.setContentTitle(intent.getStringExtra("title")).setContentText(intent.getStringExtra("message"))
				.setTicker(intent.getStringExtra("barMessage")).setAutoCancel(true);
		// Posting under the notify id replaces an earlier notification with that id still shown.
		manager.notify(notifyId, builder.build());
		LocalNotification.notified(notifyId, intent.getStringExtra("callbackParams"));
	}
}
