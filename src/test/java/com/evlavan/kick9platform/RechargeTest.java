package com.evlavan.kick9platform;

import static com.evlavan.kick9platform.DashboardTest.screen;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.downjoy.Downjoy;
import com.ixnovio.platform.api.charge.Charge;

import host.AirHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	/** Signed in as alice, then `call recharge ARGS`. */
	private static AirHost recharge(String args) throws Exception {
		return LoginTest.login(AirHost.SERVER_DATA, "tap k9_notice_next_button", "type 1 alice", "tap OK",
				"call recharge " + args);
	}

	/** The event came, the pending charge is over and the dashboard closed. */
	private static void assertEnded(AirHost host, String event) {
		assertTrue(host.output.contains(event));
		assertTrue(screen(host).startsWith("screen AirActivity"));
		assertNull(Charge.getPendingItem());
	}

	@Test
	public void theChargePageShowsTheProductAndAnUnpaidPaymentGivesChargeError() throws Exception {
		AirHost host = recharge("g1 coins60");
		assertTrue(screen(host).endsWith("Balance: 1200 | 60 Gold Coins  6.00 | Pay | Charge history  >"));
		host.step("tap Pay");
		assertEnded(host, "event chargeError -1");
	}

	@Test
	public void aPaidPaymentGivesChargeCompleteWithTheServersOrderId() throws Exception {
		AirHost host = recharge("g1 coins300");
		// Marks paid the Downjoy instance that the sign-in created, so Pay first tells
		// PlatformServer the order is paid and the event then carries the server's order id.
		Downjoy.getInstance().setPaid(true);
		host.step("tap Pay");
		assertEnded(host, "event chargeComplete K9000004");
	}

	@Test
	public void anUnknownProductGivesTheServersCodeAndOneArgumentAnError() throws Exception {
		AirHost host = recharge("g1 gems");
		// The server's code 1003 reaches the game without any Pay tap; the next call, with one
		// argument, fails before a charge starts and gives a general error event.
		assertEnded(host, "event chargeError 1003");
		host.step("call recharge g2");
		assertTrue(host.output.get(host.output.size() - 1).startsWith("event error "));
	}
}
