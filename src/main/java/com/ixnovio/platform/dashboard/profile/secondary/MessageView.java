/*
 * Lists the signed-in user's messages by title and time from message/list. A tap opens the message
 * detail page with the msgid of the item at the tapped position, and that page then loads the
 * message.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

import java.util.HashMap;

import org.json.JSONObject;

/** The signed-in user's messages; a tap opens the message. */
public class MessageView extends DashboardView {

	public MessageView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		// "title" and "time" are the item keys shown on each row's two lines.
		addList("title", "time", new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.startActivity(Dashboard.page(activity, KNPlatformDashboardActivity.PAGE.MSG_DETAIL)
						.putExtra("msgid", items.get(position).get("msgid")));
			}
		});
		request("message/list", new HashMap<String, String>(), new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				// The answer's "messages" array becomes the list items.
				setItems(answer.optJSONArray("messages"));
			}
		});
	}
}
