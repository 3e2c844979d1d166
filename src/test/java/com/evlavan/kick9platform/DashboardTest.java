/*
 * Robolectric tests of the dashboard as reached from the host app: the floating button and its
 * games tab, the profile and its tab switches, log out, close game, and a profile opened without a
 * sign-in. They also check the page and tab rules directly on KNPlatformDashboardActivity.
 * screen() and profile() are shared with DashboardPagesTest, and profile() builds on
 * LoginTest.login, so a change to the sign-in steps or to the header text affects all three
 * classes.
 */
package com.evlavan.kick9platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.api.session.Session;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.sdk.R;

import host.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	/**
	 * Start of the profile page as screen() describes it after sign-in; profile() and the tab test
	 * match it with contains.
	 */
	private static final String PROFILE = "Nickname: Alice | UID: 100001 | Balance: 1200 | Nickname  >";

	/**
	 * Flattens the window now on top into the host's " | "-joined description.
	 */
	static String screen(AirHost host) {
		return host.describe(host.topWindow());
	}

	/**
	 * Signs in with the default server data (skip the notice, type a name, confirm) and opens the
	 * profile, failing early if the header is missing.
	 */
	static AirHost profile() throws Exception {
		AirHost host = LoginTest.login(AirHost.SERVER_DATA, "tap k9_notice_next_button", "type 1 alice", "tap OK",
				"call dashboard launchUserProfile");
		assertTrue(screen(host).contains(PROFILE));
		return host;
	}

	/**
	 * Depth-first search that checks a view's children before the view itself, so for a matching
	 * group with a matching child the child is returned. Returns null when nothing matches.
	 */
	private static View find(View view, Class<?> type) {
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return type.isInstance(view) ? view : null;
	}

	@Test
	public void buttonOpensTheGamesTabAGameTapAsksForItsPageHideAndUnknownAction() throws Exception {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		host.step("call dashboard showDashboardButton");
		host.step("tap k9_dashboard_tab_games_landscape");
		assertTrue(screen(host).endsWith("Games | Sky Knights | Fly and fight over the clouds. | Tiny Farm | Grow a farm, one field a day."));
		ListView list = (ListView) find(host.topWindow(), ListView.class);
		// Position 1 is the second game; performItemClick fires the list's listener without a real
		// touch.
		list.performItemClick(list.getChildAt(1), 1, 1);
		// The tap starts the dashboard for a result, and its intent carries the GAME_DETAIL page
		// ordinal and the tapped game's appid.
		Intent detail = shadowOf((KNPlatformDashboardActivity) list.getContext()).getNextStartedActivityForResult().intent;
		assertEquals(KNPlatformDashboardActivity.PAGE.GAME_DETAIL.ordinal(), detail.getIntExtra("page", -1));
		assertEquals("k9farm", detail.getStringExtra("appid"));
		host.step("back");
		assertTrue(screen(host).contains("k9_dashboard_tab_games_landscape"));
		host.step("call dashboard hideDashboardButton");
		// An action the dashboard call does not know changes nothing: the top window is just the
		// host activity, and the last output line is the echoed command.
		host.step("call dashboard spin");
		assertEquals("screen AirActivity: Kick9 Platform", screen(host));
		assertEquals("> call dashboard spin", host.output.get(host.output.size() - 1));
	}

	@Test
	public void profileShowsTheSignedInUserAndTheTabsSwitch() throws Exception {
		AirHost host = profile();
		host.step("tap Charge");
		assertTrue(screen(host).endsWith("Games | Balance: 1200 | Charge history  >"));
		host.step("tap Games");
		assertTrue(screen(host).contains("Sky Knights"));
		host.step("tap Profile");
		assertTrue(screen(host).contains(PROFILE));
	}

	@Test
	public void logoutEndsTheSessionAndClosesTheDashboardAndANewLoginSignsIn() throws Exception {
		AirHost host = profile();
		host.step("tap Log out");
		assertTrue(host.output.contains("event finishLogout"));
		// Logging out clears the stored session id.
		assertNull(Session.getSessionId());
		assertTrue(screen(host).startsWith("screen AirActivity"));
		for (String step : new String[] { "call login", "tap k9_notice_next_button", "type 1 alice", "tap OK" }) {
			host.step(step);
		}
		// A fresh login after logging out yields a second finishLogin event.
		assertEquals(2, LoginTest.logins(host).size());
	}

	@Test
	public void closeGameTellsTheGame() throws Exception {
		AirHost host = profile();
		host.step("tap Close game");
		assertEquals("event finishGame", host.output.get(host.output.size() - 1));
	}

	@Test
	public void withoutALoginTheProfileShowsTheServersError() {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		host.step("call dashboard launchUserProfile");
		// Without a session the profile shows the server's error and leaves the value fields
		// blank.
		assertTrue(screen(host).contains("Games | not signed in | Nickname: | UID: | Balance: | Nickname  >"));
	}

	/** The dashboard of a game whose k9_hide_dashboard is "1". */
	public static class Hidden extends KNPlatformDashboardActivity {
		/**
		 * Built on first use and kept, so every caller gets the same overriding Resources.
		 */
		private Resources resources;

		@Override
		public Resources getResources() {
			if (resources == null) {
				// Only k9_hide_dashboard answers "1"; every other string id goes to the normal
				// lookup.
				resources = new Resources(getClassLoader()) {
					@Override
					public String getString(int id) {
						return id == R.string.k9_hide_dashboard ? "1" : super.getString(id);
					}
				};
				// Shares the real implementation, so drawables, layouts and other strings still
				// resolve.
				resources.setImpl(super.getResources().getImpl());
			}
			return resources;
		}
	}

	/** page is shown and tab (-1: none) checked. */
	private static void assertPage(KNPlatformDashboardActivity dashboard, View page, int tab) {
		assertTrue(page.isShown());
		for (int i = 0; i < 3; i++) {
			// Tab i is child i+1 of the back view's parent. Exactly the tab equal to tab must be
			// selected, so -1 demands that none is, and 2 means only the third button is.
			assertEquals(i == tab, ((ViewGroup) dashboard.getBackView().getParent()).getChildAt(i + 1).isSelected());
		}
	}

	@Test
	public void pageRules() {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		// Started without an extra, the dashboard opens on the games page with tab 2 checked.
		KNPlatformDashboardActivity dashboard = Robolectric.buildActivity(KNPlatformDashboardActivity.class).setup().get();
		assertPage(dashboard, dashboard.cnGamesView.getFrameBound(), 2);
		// back() from a sub-page shows the last tab
		for (int tab = 0; tab < 3; tab++) {
			((ViewGroup) dashboard.getBackView().getParent()).getChildAt(tab + 1).performClick();
			View page = (tab == 0 ? dashboard.cnProfileView : tab == 1 ? dashboard.cnChargeView : dashboard.cnGamesView).getFrameBound();
			// forward() to a blank view hides the tab's page, and back() must bring that same page
			// and its tab back.
			dashboard.forward(new View(dashboard));
			assertFalse(page.isShown());
			dashboard.back(dashboard.getBackView());
			assertPage(dashboard, page, tab);
		}
		// the tabs' requests went out in a row: once all are answered, no progress dialog stays
		host.settle();
		// getShownDialogs lists every dialog ever shown, so each one must be closed by now.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog.isShowing());
		}
		// a hidden dashboard: the charge page checks no tab and back() leads to the profile; no button
		dashboard = Robolectric.buildActivity(Hidden.class, Dashboard.page(dashboard, KNPlatformDashboardActivity.PAGE.CHARGE)).setup().get();
		assertPage(dashboard, dashboard.cnChargeView.getFrameBound(), -1);
		dashboard.back(dashboard.getBackView());
		assertPage(dashboard, dashboard.cnProfileView.getFrameBound(), 0);
		// With the hidden flag, showDashboardButton adds no view tagged k9_dashboard_button to the
		// window.
		KNPlatform.getInstance().onCreate(dashboard);
		Dashboard.showDashboardButton();
		assertNull(dashboard.getWindow().getDecorView().findViewWithTag("k9_dashboard_button"));
	}
}
