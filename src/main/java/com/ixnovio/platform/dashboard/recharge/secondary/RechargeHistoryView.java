/*
 * Lists orders from charge/history, each row showing the order id above a "detail" line built
 * after the answer arrives. setItems fills items first, then each map gets a "detail" value: the
 * amount caption, the amount, two spaces and the state. notifyDataSetChanged then makes the rows
 * show it.
 */
package com.ixnovio.platform.dashboard.recharge.secondary;

import android.os.Handler;

import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** The signed-in user's orders: each order's id above its amount and state. */
public class RechargeHistoryView extends DashboardView {

	public RechargeHistoryView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		// No click listener is given, so the order rows only display data.
		addList("orderid", "detail", null);
		request("charge/history", new HashMap<String, String>(), new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				setItems(answer.optJSONArray("orders"));
				for (Map<String, String> order : items) {
					order.put("detail", string("amount") + " " + order.get("amount") + "  " + order.get("state"));
				}
				// Needed because "detail" is added to the items after setItems; this makes the
				// adapter redraw the rows with it.
				adapter.notifyDataSetChanged();
			}
		});
	}
}
