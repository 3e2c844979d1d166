package com.ixnovio.platform.api.notification;

public class LocalNotification {

	public static void set(LocalNotificationItem item, LocalNotificationListener listener) {
		throw new UnsupportedOperationException("local notification issue");
	}
}
