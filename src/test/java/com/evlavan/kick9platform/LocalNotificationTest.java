/*
 * Robolectric tests of local notifications. The localNotification call takes a title, text,
 * ticker, data, id, a delay in milliseconds and a dialog title, then schedules an alarm. When the
 * alarm fires, it posts a notification, tells the game with the data and shows a dialog. lines()
 * picks the output lines with a given start.
 */
package com.evlavan.kick9platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import host.AirHost;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

	private List<String> lines(AirHost host, String start) {
		return host.output.stream().filter(line -> line.startsWith(start)).collect(Collectors.toList());
	}

	@Test
	public void dueAlarmsPostTheirNotificationsAndTellTheGame() {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		// Old and Energy share id 1, so Energy replaces Old and only Energy is posted for that id.
		host.step("call localNotification Old old old old=1 1 500 Old");
		host.step("call localNotification Energy \"Energy is full\" Full! reward=1 1 500 Back");
		host.step("call localNotification Gift \"Gift waits\" Gift! gift=1 2 800 Gift");
		// One hour away (3600000 ms), this alarm is not yet due when the alarm step runs, so only
		// two notifications appear.
		host.step("call localNotification Later later later later=1 3 3600000 Later");
		host.step("alarm");
		assertEquals(Arrays.asList("notification 1 Energy | Energy is full | Full!", "notification 2 Gift | Gift waits | Gift!"),
				lines(host, "notification"));
		// Each event carries its notification's data argument.
		assertEquals(Arrays.asList("event gotLocalNotifactionComplete reward=1", "event gotLocalNotifactionComplete gift=1"),
				lines(host, "event"));
		host.step("tap OK");
		// After the first OK, the second AlertDialog description is the Energy dialog, titled by
		// its last argument.
		assertTrue(lines(host, "screen AlertDialog").get(1).contains("Back | Energy is full | OK"));
	}

	@Test
	public void fewerThanSevenArgumentsScheduleNothing() {
		AirHost host = new AirHost().start();
		host.step("call init k9demo k9key 1 0");
		// With only six arguments the call gives an error event and schedules no alarm at all.
		host.step("call localNotification Energy full Full! reward=1 1 500");
		assertTrue(lines(host, "event").get(0).startsWith("event error"));
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
	}
}
