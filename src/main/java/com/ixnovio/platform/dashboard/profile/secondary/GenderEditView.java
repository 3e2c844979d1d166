package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class GenderEditView {

	public GenderEditView(KNPlatformDashboardActivity context, Handler handler, int gender) {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
