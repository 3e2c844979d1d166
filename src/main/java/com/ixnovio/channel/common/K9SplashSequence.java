package com.ixnovio.channel.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its splashes in the order they were added.
 */
public class K9SplashSequence {
	private List<K9Splash> splashes = new ArrayList<K9Splash>();

	public void addSplash(K9Splash splash) {
		splashes.add(splash);
	}

	public void play(Activity activity, K9SplashListener listener, float startAlpha, int fadeTime) {
		throw new UnsupportedOperationException("splash issue");
	}
}
