/*
 * Schedules a local notification: set packs the item into an Intent for LocalNotificationReceiver,
 * arms a wake-up alarm on the elapsed-time clock and keeps the listener by notify id; when the
 * alarm fires, the receiver posts the notification and calls notified. The listeners live only in
 * memory, so after a process restart the notification still shows but no listener is told.
 */
package com.ixnovio.platform.api.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.helper.KLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地通知: 到时间后由LocalNotificationReceiver发出状态栏通知并回调listener
 */
public class LocalNotification {
	private static final String TAG = "LocalNotification";

	/** The listeners live in this process only: one per notify id, the last set wins. */
	private static final Map<Integer, LocalNotificationListener> listeners = new HashMap<Integer, LocalNotificationListener>();

	public static void set(LocalNotificationItem item, LocalNotificationListener listener) {
		Context context = KNPlatform.getInstance().getRootActivity().getApplicationContext();
		Intent intent = new Intent(context, LocalNotificationReceiver.class);
		intent.putExtra("title", item.getTitle());
		intent.putExtra("message", item.getMessage());
		intent.putExtra("barMessage", item.getBarMessage());
		intent.putExtra("callbackParams", item.getCallbackParams());
		intent.putExtra("notifyId", item.getNotifyId());
		// the same notify id gives the same PendingIntent, so the alarm replaces the earlier one
		PendingIntent operation = PendingIntent.getBroadcast(context, item.getNotifyId(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		synchronized (listeners) {
			listeners.put(item.getNotifyId(), listener);
		}
		// the interval is in milliseconds, the unit of the alarm times (it is kept as a long)
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// Example: interval 60000 fires about a minute after this call, counted in elapsed time so
		// wall-clock changes don't move it and sleep still counts.
		alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + item.getInterval(), operation);
		KLog.d(TAG, "set " + item.getNotifyId() + " in " + item.getInterval() + " ms");
	}

	static void notified(int notifyId, String callbackParams) {
		LocalNotificationListener listener;
		synchronized (listeners) {
			// remove, not get: each alarm tells its listener once, and a later alarm for the same
			// id needs a new set.
			listener = listeners.remove(notifyId);
		}
		if (listener != null) {
			listener.onNotified(callbackParams);
		}
	}
}
