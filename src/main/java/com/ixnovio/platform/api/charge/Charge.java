/*
 * Runs a direct game-coin charge through the dashboard: directChargeForGameCoin stores the charge
 * as the single pending one, the dashboard's charge page reads its item through getPendingItem,
 * and finishPending, called when the payment answer arrives, hands the result to the charge's
 * listener once.
 */
package com.ixnovio.platform.api.charge;

import android.app.Activity;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.api.Error;
import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class Charge {

	public interface DirectChargeListener {
		public void onError(Error error);

		public void onComplete(String orderId);
	}

	/** The direct charge waiting for its payment, null if none. */
	private static Charge pending;

	private final ChargeItem item;
	private final DirectChargeListener listener;

	private Charge(ChargeItem item, DirectChargeListener listener) {
		this.item = item;
		this.listener = listener;
	}

	/** Keeps the charge as the pending one and opens the dashboard on its charge page, which pays it. */
	public static void directChargeForGameCoin(ChargeItem item, DirectChargeListener listener) {
		// A second call before the first ends replaces the pending charge, so the first listener
		// is never told.
		pending = new Charge(item, listener);
		Activity activity = KNPlatform.getInstance().getRootActivity();
		activity.startActivity(Dashboard.page(activity, KNPlatformDashboardActivity.PAGE.CHARGE));
	}

	/** The pending charge's item, null if none. */
	public static ChargeItem getPendingItem() {
		return pending == null ? null : pending.item;
	}

	/** Ends the pending charge: its listener is told the error, or with code 0 the completed order. */
	public static void finishPending(int code, String orderIdOrMessage) {
		Charge charge = pending;
		// Cleared before the listener runs, so a listener that starts a new charge keeps it, and a
		// repeated answer finds nothing and is ignored.
		pending = null;
		if (charge == null) {
			return;
		}
		if (code == 0) {
			charge.listener.onComplete(orderIdOrMessage);
		} else {
			charge.listener.onError(new Error(code, orderIdOrMessage));
		}
	}
}
