/*
 * Checks the splash step: one asset image, then the drawable xm_splash_image_1, then the end, and
 * the same four lines again when the step runs a second time.
 */
package com.evlavan.kick9platform;

import static org.junit.Assert.assertEquals;

import host.AirHost;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	private static final List<String> PLAY = Arrays.asList("> splash", "screen GameSplashActivity: asset image",
			"screen GameSplashActivity: xm_splash_image_1", "splash ended");

	@Test
	public void assetImagesThenDrawablesThenOneStop() {
		AirHost host = new AirHost().start();
		host.step("splash");
		// Index 1 skips the line the host wrote before the splash step.
		assertEquals(PLAY, host.output.subList(1, host.output.size()));
	}

	@Test
	public void comingBackPlaysTheSequenceAgain() {
		AirHost host = new AirHost().start();
		host.step("splash");
		host.step("splash");
		// Index 5 skips that first line plus the four lines of the first run: 1 + 4 = 5.
		assertEquals(PLAY, host.output.subList(5, host.output.size()));
	}
}
