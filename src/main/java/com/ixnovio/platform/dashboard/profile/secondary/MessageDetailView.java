/*
 * Fetches one message from message/get by its msgid and shows the answer's title and content. No
 * Answer is passed because nothing beyond those two fields is shown.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** One message of the signed-in user: its title and content. */
public class MessageDetailView extends DashboardView {
	private final String msgId;

	public MessageDetailView(KNPlatformDashboardActivity context, Handler handler, String msgId) {
		super(context, handler);
		this.msgId = msgId;
	}

	@Override
	public void createView() {
		addItem("message/get", "msgid", msgId, null, "title", "content");
	}
}
