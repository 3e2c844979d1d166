/*
 * Robolectric tests of platform set-up and the activity lifecycle as seen from the host. They
 * check that init's arguments map to a region and a server mode, that the channel receives its
 * ids, and that exit asks before it exits. They also check that lifecycle steps come back as
 * events until dispose. The host reports callbacks to the game as output lines starting with
 * "event", which is what the assertions read.
 */
package com.evlavan.kick9platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.downjoy.Downjoy;
import com.ixnovio.channel.common.Constants;
import com.ixnovio.platform.KNInitConfiguration.KNPlatformRegion;
import com.ixnovio.platform.KNInitConfiguration.KNPlatformServerMode;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.channel.Channel;

import host.AirHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InitExitTest {

	/**
	 * Keeps the output lines that start with "event", in output order.
	 */
	private List<String> events(AirHost host) {
		return host.output.stream().filter(line -> line.startsWith("event")).collect(java.util.stream.Collectors.toList());
	}

	@Test
	public void initKeepsTheConfigurationAndStartsTheChannel() {
		AirHost host = new AirHost().start();
		// Arguments are app id, key, region code and mode code; 3 and 1 give US and PRODUCTION.
		host.step("call init k9demo k9key 3 1");
		KNPlatform platform = KNPlatform.getInstance();
		assertEquals("k9demo", platform.getAppId());
		assertTrue(platform.isUS());
		assertEquals(KNPlatformServerMode.PRODUCTION, platform.getConfiguration().getServerMode());
		// The channel's merchant id, app id and key are not among the init arguments, yet the
		// channel holds them after init.
		assertEquals("1001", Downjoy.getInstance().getMerchantId());
		assertEquals("2001", Downjoy.getInstance().getAppId());
		assertEquals("k9demoappkey", Downjoy.getInstance().getAppKey());
		// A successful init reports nothing to the game.
		assertTrue(events(host).isEmpty());
	}

	@Test
	public void regionAndModeCodesMapAsTheFunctionSays() {
		AirHost host = new AirHost().start();
		// Indexed by region code; index 0 is unused, and codes 1 and 6 both give CN.
		KNPlatformRegion[] regions = { null, KNPlatformRegion.CN, KNPlatformRegion.TC, KNPlatformRegion.US,
				KNPlatformRegion.KR, KNPlatformRegion.JP, KNPlatformRegion.CN };
		for (int code = 1; code <= 6; code++) {
			// The mode code is the region code minus one, so only code 2 (mode 1) is PRODUCTION.
			// For example, "2 1" gives TC in production and "4 3" gives KR in sandbox.
			host.step("call init k9demo k9key " + code + " " + (code - 1));
			KNPlatform platform = KNPlatform.getInstance();
			assertEquals(regions[code], platform.getConfiguration().getRegion());
			assertEquals(code == 2 ? KNPlatformServerMode.PRODUCTION : KNPlatformServerMode.SANDBOX,
					platform.getConfiguration().getServerMode());
			assertEquals(code == 1 || code == 6, platform.isCN());
			assertEquals(code == 3, platform.isUS());
		}
		// Without region and mode the platform ends up as CN.
		host.step("call init k9demo k9key");
		assertTrue(KNPlatform.getInstance().isCN());
	}

	@Test
	public void exitAsksTheChannelAndOnlyOkExits() {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		host.step("call exit");
		// Cancel sends no event; only OK, on the second exit, sends event exit.
		host.step("tap Cancel");
		assertTrue(events(host).isEmpty());
		host.step("call exit");
		host.step("tap OK");
		assertEquals(Arrays.asList("event exit"), events(host));
	}

	@Test
	public void activityStatesComeBackAsEventsUntilDispose() {
		AirHost host = new AirHost().start();
		// restart yields two events, Restarted then Started; after dispose the final pause reports
		// nothing.
		for (String step : new String[] { "pause", "stop", "restart", "resume", "dispose", "pause" }) {
			host.step(step);
		}
		assertEquals(Arrays.asList("event ActivityStatePaused", "event ActivityStateStopped",
				"event ActivityStateRestarted", "event ActivityStateStarted", "event ActivityStateResumed"), events(host));
		host = new AirHost().start();
		// destroy on a fresh host reports only Destroyed.
		host.step("destroy");
		assertEquals(Arrays.asList("event ActivityStateDestroyed"), events(host));
	}

	@Test
	public void initWithoutArgumentsIsAnError() {
		AirHost host = new AirHost().start();
		host.step("call init");
		// Init with no arguments reports exactly one event, an error.
		assertEquals(1, events(host).size());
		assertTrue(events(host).get(0).startsWith("event error"));
	}

	@Test
	public void shippedSettingsSetNoChannelFlag() {
		Application app = RuntimeEnvironment.getApplication();
		// Checks the values the shipped resources give: net type Constants.NOMARL, dashboard and
		// recharge shown, and QQ login off.
		assertEquals(Constants.NOMARL, Constants.getNetType(app));
		assertFalse(Channel.dashboardIsHide(app));
		assertFalse(Channel.rechargeIsHide(app));
		assertFalse(Channel.showQQLogin(app));
	}
}
