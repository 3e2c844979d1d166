/*
 * Shows the games tab as a list whose rows take each game's name and description, filled when the
 * game/list answer arrives. Tapping a row opens the game detail page with that row's appid, read
 * from items at the tapped position. The rows and items therefore have to stay in the same order.
 */
package com.ixnovio.platform.dashboard.gamelist;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The games tab: the server's game list; a tap opens the game's detail page.
 */
public class GameListView extends DashboardView {

	public GameListView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		// "name" and "description" are the keys read from each item map for a row's two lines.
		addList("name", "description", new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				activity.startActivity(Dashboard.page(activity, KNPlatformDashboardActivity.PAGE.GAME_DETAIL)
						.putExtra("appid", items.get(position).get("appid")));
			}
		});
		// An empty map is sent, so the request carries no parameters.
		request("game/list", new HashMap<String, String>(), new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				// The answer's "games" array becomes the list items.
				setItems(answer.optJSONArray("games"));
			}
		});
	}

	public BaseAdapter getGameListAdapter() {
		return adapter;
	}
}
