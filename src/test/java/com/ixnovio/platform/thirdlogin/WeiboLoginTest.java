/*
 * Robolectric tests of Weibo sign-in and sign-out driven by weibo steps. run clears the host's
 * output before each batch and keeps only the listener's weibo lines. keptUid reads back the uid
 * that AccessTokenKeeper stored for the application, so a test can check both the callback and
 * what was kept.
 */
package com.ixnovio.platform.thirdlogin;

import static org.junit.Assert.assertEquals;

import com.ixnovio.platform.thirdlogin.qq.AccessTokenKeeper;

import host.AirHost;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeiboLoginTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own started host.
	 */
	private final AirHost host = new AirHost().start();

	/** The listener's answers to the steps. */
	private List<String> run(String... steps) {
		// Clearing first means a batch returns only its own lines, not those of an earlier sign-in
		// in the same test.
		host.output.clear();
		for (String step : steps) {
			host.step(step);
		}
		return host.output.stream().filter(line -> line.startsWith("weibo ")).collect(Collectors.toList());
	}

	private String keptUid() {
		return AccessTokenKeeper.readAccessToken(RuntimeEnvironment.getApplication()).getUid();
	}

	@Test
	public void typedNameSignsInAndKeepsTheToken() {
		assertEquals(Arrays.asList("weibo onLoginSuccess {gender=1, handler=Handler, nickname=bob, puid=5123767104,"
				+ " thumb=https://weibo.example/avatar/5123767104.jpg}"), run("weibo login", "type 1 bob", "tap OK"));
		assertEquals("5123767104", keptUid());
	}

	@Test
	public void cancelFailsTheLogin() {
		assertEquals(Arrays.asList("weibo onLoginFailed {code=-1, message=cancelled}"), run("weibo login", "tap Cancel"));
		assertEquals("", keptUid());
	}

	@Test
	public void logoutClearsTheKeptToken() {
		run("weibo login", "type 1 bob", "tap OK");
		assertEquals(Arrays.asList("weibo onLogoutSuccess {activity=AirActivity, handler=Handler}"), run("weibo logout"));
		assertEquals("", keptUid());
		// Once the token is cleared, a second logout finds no signed-in token and fails with -2.
		assertEquals(Arrays.asList("weibo onLogoutFailed {code=-2, message=access token not signed in}"),
				run("weibo logout"));
	}

	@Test
	public void weiboGenderMapsToPlatformCodes() {
		// The names are chosen so that their uids, taken modulo 3, pick m, f and n in
		// WeiboService.gender, which the platform reports as 1, 2 and 0.
		for (String[] nameAndCode : new String[][] { { "bob", "1" }, { "eve", "2" }, { "cat", "0" } }) {
			List<String> lines = run("weibo login", "type 1 " + nameAndCode[0], "tap OK");
			// Splitting "weibo onLoginSuccess {gender=1, handler=..." on { and commas gives
			// "gender=1" at index 1, since gender is the first key printed.
			assertEquals(lines.toString(), "gender=" + nameAndCode[1], lines.get(0).split("[{,]")[1]);
		}
	}
}
