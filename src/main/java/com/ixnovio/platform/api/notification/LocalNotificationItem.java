/*
 * What one local notification shows and when: title, message and ticker text for the status bar,
 * callbackParams handed back to the listener, notifyId naming both the alarm and the posted
 * notification, and interval, the delay in milliseconds from set.
 */
package com.ixnovio.platform.api.notification;

public class LocalNotificationItem {
	private String title;
	private String message;
	private String barMessage;
	private String callbackParams;
	private int notifyId;
	private long interval;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getBarMessage() {
		return barMessage;
	}

	public void setBarMessage(String barMessage) {
		this.barMessage = barMessage;
	}

	public String getCallbackParams() {
		return callbackParams;
	}

	public void setCallbackParams(String callbackParams) {
		this.callbackParams = callbackParams;
	}

	public int getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(int notifyId) {
		this.notifyId = notifyId;
	}

	public long getInterval() {
		return interval;
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}
}
