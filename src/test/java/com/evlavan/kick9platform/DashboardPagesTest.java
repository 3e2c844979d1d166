/*
 * Robolectric tests that drive the host app through scripted AirHost steps on the dashboard's
 * sub-pages. Each test checks both the described screen and the user record stored by the fake
 * PlatformServer. Most start from DashboardTest.profile(), which signs in and opens the profile.
 * screen() flattens the top window into " | "-joined text, which the assertions match with
 * contains or endsWith, so a change in labels or in view order breaks them.
 */
package com.evlavan.kick9platform;

import static com.evlavan.kick9platform.DashboardTest.profile;
import static com.evlavan.kick9platform.DashboardTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import host.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest {

	/**
	 * Runs the step strings in order; each one acts on whatever window the previous step left on
	 * top.
	 */
	private static void steps(AirHost host, String... steps) {
		for (String step : steps) {
			host.step(step);
		}
	}

	@Test
	public void profileEditsAreKeptByTheServerAndShown() throws Exception {
		AirHost host = profile();
		// Each edit opens its page, types into field 1 and saves; the header then shows the new
		// nickname and the unchanged UID.
		steps(host, "tap Nickname  >", "type 1 Alicia", "tap Save", "tap Email  >", "type 1 a@example.com", "tap Save");
		assertTrue(screen(host).contains("Nickname: Alicia | UID: 100001"));
		// gender and birthday start at the user's own; password is kept too
		steps(host, "tap Gender  >", "tap Save", "tap Birthday  >");
		assertTrue(screen(host).contains("[1995-04-01]"));
		steps(host, "type 1 1996-05-02", "tap Save", "tap Password  >", "type 1 s3cret", "tap Save");
		// Saving gender without a change keeps the server's value, here "2"; only after this check
		// is Male picked.
		assertEquals("2", PlatformServer.user("100001").getString("sex"));
		steps(host, "tap Gender  >", "tap Male", "tap Save", "call people \"\"");
		// The people call prints the user on the last output line, and the JSON starts at its
		// first '{'.
		String line = host.output.get(host.output.size() - 1);
		JSONObject user = new JSONObject(line.substring(line.indexOf('{')));
		// Joining three fields checks the nickname, the new sex "1" and the new birthday in one
		// assertion.
		assertEquals("Alicia 1 1996-05-02", user.getString("nickname") + " " + user.getString("sex") + " " + user.getString("birthday"));
		assertEquals("a@example.com s3cret", PlatformServer.user("100001").getString("email") + " "
				+ PlatformServer.user("100001").getString("password"));
	}

	@Test
	public void emptyNicknameAndEmptyFeedbackAreRefusedAndNotSent() throws Exception {
		AirHost host = profile();
		// Saving an empty nickname stays on the edit page and shows the refusal notice.
		steps(host, "tap Nickname  >", "tap Save");
		assertTrue(screen(host).contains("The field is empty: nothing was sent. | New nickname"));
		steps(host, "back", "tap Customer service  >", "tap Send");
		assertTrue(screen(host).contains("The field is empty: nothing was sent. | Customer service: 400-000-0009"));
		// Neither refused request reached the server: the nickname is still the original and no
		// feedback key exists.
		assertEquals("Alice", PlatformServer.user("100001").getString("nickname"));
		assertFalse(PlatformServer.user("100001").has("feedback"));
	}

	@Test
	public void messagesAreTheUsersAndATapShowsTheContent() throws Exception {
		AirHost host = profile();
		// The list shows two messages, each followed by its time; tapping one replaces the list
		// with its body.
		steps(host, "call dashboard launchSystemMessage");
		assertTrue(screen(host).endsWith("Games | Maintenance | 2024-05-02 03:00 | Your gift | 2024-05-01 12:00"));
		steps(host, "tap Your gift");
		assertTrue(screen(host).endsWith("Games | Your gift | 100 coins for your first week."));
	}

	@Test
	public void customServiceShowsTheNumberAndSendsFeedback() throws Exception {
		AirHost host = profile();
		// The feedback page is opened and left before the chat room, whose Send stores the text on
		// the server and shows the thanks line above an emptied field.
		steps(host, "call dashboard launchFeedbackPage", "back", "call dashboard launchCustomServiceChatRoom", "type 1 Level 3 hangs",
				"tap Send");
		assertTrue(screen(host).endsWith("Thank you: your feedback was sent. | Customer service: 400-000-0009 | Your feedback | [] | Send"));
		assertEquals("Level 3 hangs", PlatformServer.user("100001").getString("feedback"));
	}

	@Test
	public void chargeHistoryShowsTheUsersOrders() throws Exception {
		AirHost host = profile();
		steps(host, "tap Charge history  >");
		// Each order shows its number, amount and paid state, in the server's order.
		assertTrue(screen(host).endsWith("Games | K9000001 | Amount: 6.00  paid | K9000002 | Amount: 30.00  unpaid"));
	}

	@Test
	public void gameDetailShowsTheGameAndItsButtonOpensTheStore() throws Exception {
		// No sign-in is needed here: init alone lets the floating button open the games tab.
		AirHost host = new AirHost().start();
		steps(host, "call init k9demo k9key 1 0", "call dashboard showDashboardButton", "tap k9_dashboard_tab_games_landscape",
				"tap Tiny Farm");
		assertTrue(screen(host).endsWith("Games | Tiny Farm | Grow a farm, one field a day. | Open in store"));
		steps(host, "tap Open in store");
		// Open in store shows up as a VIEW intent to the game's market address.
		assertTrue(host.output.contains("intent android.intent.action.VIEW market://details?id=com.example.tinyfarm"));
	}
}
