/*
 * Reuses EditView for feedback: the customer-service number goes above the field, Send posts the
 * text as "feedback" to user/feedback, and success clears the field and shows a confirmation
 * instead of returning to the profile.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The customer-service number and a feedback field whose Send gives the feedback to the server. */
public class CustomServiceView extends EditView {
	private final String csNum;

	public CustomServiceView(KNPlatformDashboardActivity context, Handler handler, String csNum) {
		super(context, handler, "user/feedback", "feedback", "", "send");
		this.csNum = csNum;
	}

	@Override
	public void createView() {
		// Added before super.createView so the number sits above the label, field and button.
		addText(string("cs_number") + " " + csNum);
		super.createView();
	}

	@Override
	protected void onSent() {
		// Cleared so the same feedback is not sent twice by a second tap.
		field.setText("");
		showMessage(string("feedback_sent"));
	}
}
