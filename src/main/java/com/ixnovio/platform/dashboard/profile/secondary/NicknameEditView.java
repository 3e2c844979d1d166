/*
 * A profile edit page for "nickname", starting empty, saved through user/update and followed by
 * the profile again.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The new nickname of the signed-in user. */
public class NicknameEditView extends EditView {

	public NicknameEditView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler, "nickname", "");
	}
}
