package com.ixnovio.platform.dashboard.recharge.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class RechargeHistoryView {

	public RechargeHistoryView(KNPlatformDashboardActivity context, Handler handler) {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
