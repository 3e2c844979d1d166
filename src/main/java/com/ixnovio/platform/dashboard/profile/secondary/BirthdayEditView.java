/*
 * A profile edit page for "birthday", prefilled with the value given to the constructor and saved
 * through user/update.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The signed-in user's birthday, starting at the given one. */
public class BirthdayEditView extends EditView {

	public BirthdayEditView(KNPlatformDashboardActivity context, Handler handler, String birthday) {
		super(context, handler, "birthday", birthday);
	}
}
