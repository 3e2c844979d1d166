package com.ixnovio.platform.dashboard.recharge;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class RechargeView {

	public RechargeView(KNPlatformDashboardActivity context, Handler handler) {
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
