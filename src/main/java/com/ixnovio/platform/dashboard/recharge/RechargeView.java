package com.ixnovio.platform.dashboard.recharge;

import android.os.Handler;

import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/**
 * The charge tab: the balance and the charge history row.
 */
public class RechargeView extends DashboardView {

	public RechargeView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		addBalance();
		// the pending direct charge and its pay button (recharge issue) go here, above the history
		addRow(KNPlatformDashboardActivity.PAGE.CHARGE_HISTORY);
	}
}
