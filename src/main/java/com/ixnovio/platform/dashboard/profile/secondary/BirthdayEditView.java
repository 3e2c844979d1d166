package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class BirthdayEditView {

	public BirthdayEditView(KNPlatformDashboardActivity context, Handler handler, String birthday) {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
