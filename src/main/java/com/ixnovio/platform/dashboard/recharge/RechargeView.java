/*
 * Builds the charge tab: the balance, then a product line and a hidden Pay button only when Charge
 * has a pending item, then the charge history row. The pending item's order and product ids go to
 * charge/order. Its answer fills the product line and the pay intent's extras, and only then shows
 * Pay, so the pay activity is never started without those extras. A refusal of charge/order ends
 * the pending charge and closes the dashboard; refusals of other paths go to the base class.
 */
package com.ixnovio.platform.dashboard.recharge;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnovio.platform.api.charge.Charge;
import com.ixnovio.platform.api.charge.ChargeItem;
import com.ixnovio.platform.channel.Kick9ChannelPayActivity;
import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.login.VariableManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The charge tab: the balance, the pending direct charge with its pay button, and the charge
 * history row.
 */
public class RechargeView extends DashboardView {
	/** The request code of the channel pay activity. */
	public static final int PAY_REQUEST = 0x4000;

	private static final String ORDER = "charge/order";

	public RechargeView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		addBalance();
		// Read once per createView; without a pending item the page shows only the balance and the
		// history row.
		final ChargeItem item = Charge.getPendingItem();
		if (item != null) {
			// the server's order for the product: its subject and price, and Pay
			final TextView product = addText("");
			// Created up front so the click listener and the answer share one intent: the answer
			// fills it and the click starts it.
			final Intent pay = new Intent(activity, Kick9ChannelPayActivity.class);
			final Button button = addButton("pay", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivityForResult(pay, PAY_REQUEST);
				}
			});
			// Hidden until the order answer has put the extras on the intent.
			button.setVisibility(View.GONE);
			Map<String, String> params = new HashMap<String, String>();
			params.put("orderid", item.getOrderId());
			params.put("productid", item.getProductId());
			request(ORDER, params, new Answer() {
				@Override
				public void onAnswer(JSONObject order) {
					// Subject and amount separated by two spaces; a missing field shows as an
					// empty string.
					product.setText(order.optString("subject") + "  " + order.optString("amount"));
					// "3rd_orderId" carries the pending item's own order id next to the server's
					// "orderid".
					pay.putExtra("orderId", order.optString("orderid")).putExtra("3rd_orderId", item.getOrderId())
							.putExtra("amount", order.optString("amount")).putExtra("productSubject", order.optString("subject"))
							.putExtra("productBody", order.optString("body")).putExtra("uid", VariableManager.getInstance().getUid());
					button.setVisibility(View.VISIBLE);
				}
			});
		}
		addRow(KNPlatformDashboardActivity.PAGE.CHARGE_HISTORY);
	}

	/** A refused order ends the pending charge with the server's code, and the dashboard closes. */
	@Override
	protected void onRefused(String path, JSONObject response) {
		// Only refusals of charge/order end the pending charge; refusals of any other path get the
		// default handling.
		if (!path.equals(ORDER)) {
			super.onRefused(path, response);
			return;
		}
		// A missing "code" gives 0 and a missing message an empty string.
		Charge.finishPending(response.optInt("code"), response.optString("message"));
		// The dashboard closes because the refused order leaves nothing to pay on this page.
		activity.finish();
	}
}
