/*
 * Plays a list of splashes one after another on the main thread: each one is shown, its layout
 * faded in and back out, and a delayed message then starts the next. After the last splash, the
 * listener is told.
 */
package com.ixnovio.channel.common;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its splashes in the order they were added.
 */
public class K9SplashSequence {
	private List<K9Splash> splashes = new ArrayList<K9Splash>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public void addSplash(K9Splash splash) {
		splashes.add(splash);
	}

	/**
	 * Each splash fades in from startAlpha to 1 and out again, each fade taking fadeTime ms; after
	 * the last, listener.onFinish. Playing again starts over from the first.
	 */
	public void play(Activity activity, K9SplashListener listener, float startAlpha, int fadeTime) {
		// Drops pending steps of an earlier play, so two chains never advance at once.
		handler.removeCallbacksAndMessages(null);
		show(activity, 0, listener, startAlpha, fadeTime);
	}

	private void show(final Activity activity, final int index, final K9SplashListener listener,
			final float startAlpha, final int fadeTime) {
		// With no splashes, onFinish is called at once.
		if (index >= splashes.size()) {
			listener.onFinish();
			return;
		}
		K9Splash splash = splashes.get(index);
		splash.show(activity);
		// in from startAlpha to 1, then the same way back out
		AlphaAnimation fade = new AlphaAnimation(startAlpha, 1f);
		fade.setDuration(fadeTime);
		fade.setRepeatCount(1);
		fade.setRepeatMode(Animation.REVERSE);
		fade.setFillAfter(true);
		splash.layout.setVisibility(View.VISIBLE);
		splash.layout.startAnimation(fade);
		// The next splash starts after twice fadeTime, the length of the fade in plus the fade
		// out; a fadeTime of 300 gives 600 ms. The 2L keeps the product a long.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				show(activity, index + 1, listener, startAlpha, fadeTime);
			}
		}, 2L * fadeTime);
	}
}
