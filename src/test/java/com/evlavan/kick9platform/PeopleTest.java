/*
 * Robolectric tests of the people and submitExtras calls and of the session id. Each test signs in
 * through LoginTest.login with the server data, then sends `call` steps to the AirHost. It then
 * checks either the last line of host.output, which is the call's answer, or the user record that
 * PlatformServer holds.
 */
package com.evlavan.kick9platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnovio.platform.api.session.Session;

import host.AirHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platformserver.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

	private static AirHost signIn(String name) throws Exception {
		// Passes the notice, types the name with the step `type 1 NAME` and taps OK; the host it
		// returns also holds the login records that LoginTest.logins reads.
		return LoginTest.login(AirHost.SERVER_DATA, "tap k9_notice_next_button", "type 1 " + name, "tap OK");
	}

	private static JSONObject userEvent(AirHost host) throws Exception {
		String line = host.output.get(host.output.size() - 1);
		assertTrue(line, line.startsWith("event gotUserInfoComplete "));
		// 26 is the length of the prefix checked above, so the rest of the line is the user's
		// JSON; the line itself is the assertion message, so a failure shows what came instead.
		return new JSONObject(line.substring(26));
	}

	@Test
	public void peopleGivesTheUserOfAUidOrTheSignedInUser() throws Exception {
		AirHost host = signIn("dave");
		host.step("call people 100001");
		JSONObject alice = userEvent(host);
		assertEquals("100001 Alice 2 1995-04-01 https://example.com/k9/alice.png", String.join(" ", alice.getString("userId"),
				alice.getString("nickname"), alice.getString("sex"), alice.getString("birthday"), alice.getString("thumb")));
		// An empty uid asks for the signed-in user, whose userId must be the uid of the first
		// login record; both reads below see the same last line, as no step runs between them.
		host.step("call people \"\"");
		assertEquals(LoginTest.logins(host).get(0).getString("uid"), userEvent(host).getString("userId"));
		assertEquals("dave", userEvent(host).getString("nickname"));
	}

	@Test
	public void anUnknownUidOrNoSessionGivesAnErrorCode() throws Exception {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		// With no sign-in yet an empty uid gives 1002; further down, a signed-in session asking
		// for a uid the server does not know gives 1001.
		host.step("call people \"\"");
		assertEquals("event error 1002", host.output.get(host.output.size() - 1));
		host = signIn("dave");
		host.step("call people 999999");
		assertEquals("event error 1001", host.output.get(host.output.size() - 1));
	}

	@Test
	public void submitExtrasReachesTheServerWithAllFiveValues() throws Exception {
		AirHost host = signIn("alice");
		host.step("call submitExtras r42 Knight");
		// Two of the five values store nothing for alice, whose uid is 100001 as the first test
		// shows; in the next step the quoted "Server 3" stays one argument, space included.
		assertFalse(PlatformServer.user("100001").has("extras"));
		host.step("call submitExtras r42 Knight 7 s3 \"Server 3\"");
		JSONObject extras = PlatformServer.user("100001").getJSONObject("extras");
		assertEquals("r42 Knight 7 s3 Server 3", String.join(" ", extras.getString("gameRoleId"), extras.getString("gameRoleName"),
				extras.getString("gameRoleLevel"), extras.getString("gameServerId"), extras.getString("gameServerName")));
	}

	@Test
	public void sessionIdIsThatOfTheLastLogin() throws Exception {
		AirHost host = signIn("dave");
		assertEquals(LoginTest.logins(host).get(0).getString("sessionId"), Session.getSessionId());
	}
}
