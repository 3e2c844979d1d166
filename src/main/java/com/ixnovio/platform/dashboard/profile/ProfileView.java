/*
 * Lays out the profile tab from top to bottom: caption texts for nickname and uid, the balance,
 * one row per sub-page, then logout and close-game buttons. A single user/get request later
 * completes the two texts. The same answer puts the user's sex and birthday as extras on the
 * gender and birthday row intents, which is why those two intents are kept in locals. Until the
 * answer arrives, the texts show only their captions.
 */
package com.ixnovio.platform.dashboard.profile;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixnovio.platform.KNPlatformListener;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity.PAGE;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The profile tab: the signed-in user's nickname, uid and balance from the server, a row for each
 * sub-page, logout and close game.
 */
public class ProfileView extends DashboardView {

	public ProfileView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler);
	}

	@Override
	public void createView() {
		final TextView nickname = addText(string("nickname"));
		final TextView uid = addText(string("uid"));
		addBalance();
		addRow(PAGE.PLATFORM_INFO);
		addRow(PAGE.EMAIL);
		// Kept so the user/get answer can add the current gender to this row's intent.
		final Intent gender = addRow(PAGE.GENDER);
		// Kept so the answer can add the current birthday to this row's intent.
		final Intent birthday = addRow(PAGE.BIRTH);
		for (PAGE page : new PAGE[] { PAGE.PASSWORD, PAGE.NOTIFICATION, PAGE.CSCHAT, PAGE.CHARGE_HISTORY }) {
			addRow(page);
		}
		// the user of the session, as People.getCurrentUser asks
		request("user/get", new HashMap<String, String>(), new Answer() {
			@Override
			public void onAnswer(JSONObject user) {
				// The caption, a space, then the server's value; optString gives an empty string
				// when the field is missing.
				nickname.setText(string("nickname") + " " + user.optString("nickname"));
				uid.setText(string("uid") + " " + user.optString("uid"));
				// optInt gives 0 when "sex" is missing, which GenderEditView shows as its first
				// choice.
				gender.putExtra("gender", user.optInt("sex"));
				birthday.putExtra("birthday", user.optString("birthday"));
			}
		});
		addButton("logout", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Signing out is left to the channel manager, given this view's handler.
				Kick9ChannelManager.getInstance().logout(activity, handler);
			}
		});
		addButton("close_game", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				KNPlatformListener.PlatformCallback callback = KNPlatformListener.getInstance()
						.getPlatformCallback(KNPlatformListener.TYPE.FINISH);
				// When no FINISH callback is registered, the tap does nothing.
				if (callback != null) {
					callback.finishGame();
				}
			}
		});
	}
}
