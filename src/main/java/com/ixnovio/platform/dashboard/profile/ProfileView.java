package com.ixnovio.platform.dashboard.profile;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class ProfileView {

	public ProfileView(KNPlatformDashboardActivity context, Handler handler) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void updateBalance(Long balance) {
		throw new UnsupportedOperationException("dashboard issue");
	}
}
