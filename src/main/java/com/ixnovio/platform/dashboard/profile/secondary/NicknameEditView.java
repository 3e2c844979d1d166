package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class NicknameEditView {

	public NicknameEditView(KNPlatformDashboardActivity context, Handler handler) {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
