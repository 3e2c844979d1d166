/*
 * A profile edit page for the field "email", starting empty, saved through user/update and
 * followed by the profile again.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The new email of the signed-in user's account. */
public class AccountEditView extends EditView {

	public AccountEditView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler, "email", "");
	}
}
