/*
 * Asks game/get for the game with this appid, shows its name and description, and adds a store
 * button once the answer arrives. The button holds the answer object, so its "store" value is read
 * at tap time and passed on to open the store page.
 */
package com.ixnovio.platform.dashboard.gamelist.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.helper.AppHelper;

import org.json.JSONObject;

/** One game of the game list: its name and description, and a button to its store page. */
public class GameDetailView extends DashboardView {
	private final String appid;

	public GameDetailView(KNPlatformDashboardActivity context, Handler handler, String appid) {
		super(context, handler);
		this.appid = appid;
	}

	@Override
	public void createView() {
		// The store button is added inside the answer, so it appears only after game/get has
		// answered.
		addItem("game/get", "appid", appid, new Answer() {
			@Override
			public void onAnswer(final JSONObject game) {
				addButton("store", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AppHelper.launchGooglePlayStore(activity, game.optString("store"));
					}
				});
			}
		}, "name", "description");
	}
}
