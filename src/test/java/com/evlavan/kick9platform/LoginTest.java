/*
 * Robolectric tests of the sign-in flow from the host. The pre-login answer chooses the first
 * screen: a text notice, a web notice, an update panel, a closing notice, a retry panel or the
 * channel's own sign-in. After that, a confirmed name ends in finishLogin. login() feeds the fake
 * server an answer and runs init and login, while logins() pulls the finishLogin payloads from the
 * output; DashboardTest reuses both.
 */
package com.evlavan.kick9platform;

import static com.evlavan.kick9platform.DashboardTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.ixnovio.platform.login.VariableManager;

import host.AirHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * Button that moves past a notice or update panel to the next stage.
	 */
	private static final String NEXT = "tap k9_notice_next_button";

	/** A started host with the server answering the pre-login with this JSON (or FILE), after call login. */
	static AirHost login(String prelogin, String... steps) throws Exception {
		AirHost host = new AirHost().start();
		// Inline JSON is wrapped as the prelogin answer in a temp file; any other value goes to
		// the server step unchanged, as a file path or the host's default data.
		if (prelogin.startsWith("{")) {
			Path file = Files.createTempFile("server", ".json");
			Files.write(file, ("{\"prelogin\":" + prelogin + "}").getBytes("UTF-8"));
			prelogin = file.toString();
		}
		host.step("server " + prelogin);
		host.step("call init k9demo k9key 1 0");
		host.step("call login");
		for (String step : steps) {
			host.step(step);
		}
		return host;
	}

	static List<JSONObject> logins(AirHost host) throws Exception {
		List<JSONObject> logins = new ArrayList<JSONObject>();
		for (String line : host.output) {
			if (line.startsWith("event finishLogin ")) {
				// "event finishLogin " is 18 characters long, so the rest of the line is the JSON
				// payload.
				logins.add(new JSONObject(line.substring(18)));
			}
		}
		return logins;
	}

	@Test
	public void textNoticeThenSignInGivesFinishLoginAndTheSameUidOnTheNextRun() throws Exception {
		AirHost host = login(AirHost.SERVER_DATA);
		assertTrue(screen(host).contains("Welcome | Server 3 opens today."));
		// relaunch restarts the app, so init and login run again before the second sign-in with
		// the same name.
		for (String step : new String[] { NEXT, "type 1 bob", "tap OK", "relaunch", "call init k9demo k9key 1 0",
				"call login", NEXT, "type 1 bob", "tap OK" }) {
			host.step(step);
		}
		List<JSONObject> logins = logins(host);
		assertEquals(2, logins.size());
		assertEquals("bob", logins.get(0).getString("nickname"));
		// The same name keeps its uid across runs, while each sign-in gets a new session id.
		assertEquals(logins.get(0).getString("uid"), logins.get(1).getString("uid"));
		assertNotEquals(logins.get(0).getString("sessionId"), logins.get(1).getString("sessionId"));
		// VariableManager holds the latest session's values, csNum included.
		assertEquals(logins.get(1).getString("sessionId"), VariableManager.getInstance().getSessionId());
		assertEquals("400-000-0009", VariableManager.getInstance().getCsNum());
		assertTrue(screen(host).startsWith("screen AirActivity"));
	}

	@Test
	public void webNoticeAndUpdatePanelsGoOnToSignInOrTheStore() throws Exception {
		AirHost host = login("stubs/server-web-update.json");
		assertTrue(screen(host).contains("web https://example.com/k9/notice.html"));
		host.step(NEXT);
		assertTrue(screen(host).endsWith("Version 2: new maps. | k9_notice_update_button | k9_notice_next_button"));
		host.step("tap k9_notice_update_button");
		// The update button opens the store, and the next button still leads on to sign-in.
		assertTrue(host.output.contains("intent android.intent.action.VIEW market://details?id=k9demo"));
		host.step(NEXT);
		host.step("type 1 carol");
		host.step("tap OK");
		assertEquals("carol", logins(host).get(0).getString("nickname"));

		host = login("stubs/server-forced-web.json");
		// A forced update offers only the single update button, with no way past it.
		assertTrue(screen(host).endsWith("web https://example.com/k9/update.html | k9_notice_update_single_button"));
	}

	@Test
	public void noticeWithoutSkipOnlyClosesAndFinishesTheGame() throws Exception {
		AirHost host = login("stubs/server-close.json");
		assertTrue(screen(host).endsWith("Closed | Down for maintenance. | k9_notice_close_button"));
		host.step("tap k9_notice_close_button");
		// Closing finishes the game and returns to the host activity.
		assertTrue(host.output.contains("event finishGame"));
		assertTrue(screen(host).startsWith("screen AirActivity"));
	}

	@Test
	public void serverDownShowsRetryUntilTheServerIsBack() throws Exception {
		AirHost host = new AirHost().start();
		host.step("server down");
		host.step("call init k9demo k9key 1 0");
		host.step("call login");
		assertTrue(screen(host).contains("k9_dashboard_retry_button"));
		// Once the server answers again, retry repeats the pre-login and shows the notice.
		host.step("server " + AirHost.SERVER_DATA);
		host.step("tap k9_dashboard_retry_button");
		assertTrue(screen(host).contains("Welcome"));
	}

	@Test
	public void emptyNameOrCancelEndsTheLoginWithoutFinishLogin() throws Exception {
		// First confirms with an empty name, then cancels a second login; neither ends in
		// finishLogin.
		AirHost host = login(AirHost.SERVER_DATA, NEXT, "tap OK", "call login", NEXT, "tap Cancel");
		assertTrue(logins(host).isEmpty());
		assertTrue(screen(host).startsWith("screen AirActivity"));
		// Each of the two failures logs the channel's -3 result once under the KNPlatform tag.
		assertEquals(2, ShadowLog.getLogsForTag("KNPlatform").stream()
				.filter(log -> log.msg.startsWith("channel sign-in failed: -3")).count());
	}

	/**
	 * Each login() here starts a fresh host, so every answer is judged by the first screen it
	 * produces.
	 */
	@Test
	public void preLoginAnswerBranches() throws Exception {
		// JSON null for both: straight to the channel sign-in
		assertTrue(screen(login("{\"ver\":null,\"announce\":null}")).contains("Downjoy sign-in"));
		// a key missing, in the answer or in the notice: the retry panel
		for (String answer : new String[] { "{\"announce\":null}", "{\"ver\":null}",
				"{\"ver\":null,\"announce\":{\"isskip\":\"0\",\"content\":\"x\",\"url\":\"\"}}" }) {
			// Each answer lacks a key the notice logic reads (ver, announce, or the notice's
			// title), and all three end on the retry panel instead of a sign-in.
			assertTrue(answer, screen(login(answer)).contains("k9_dashboard_retry_button"));
		}
		// a skippable notice without text is passed over; update info as text
		assertTrue(screen(login("{\"announce\":{\"isskip\":\"1\",\"content\":\"\",\"title\":\"\",\"url\":\"\"},"
				+ "\"ver\":{\"isforce\":\"1\",\"info\":\"v2\"}}")).endsWith("v2 | k9_notice_update_single_button"));
	}
}
