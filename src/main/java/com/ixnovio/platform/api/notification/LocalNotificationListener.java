/*
 * Told once, with the item's callbackParams, when its notification is posted.
 */
package com.ixnovio.platform.api.notification;

public interface LocalNotificationListener {
	public void onNotified(String callbackParams);
}
