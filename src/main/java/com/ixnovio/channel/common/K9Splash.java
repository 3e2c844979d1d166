/*
 * The base of one splash: it holds the layout that is faded in and out and the image view that
 * each subclass fills in show.
 */
package com.ixnovio.channel.common;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * One splash image shown on the splash layout.
 */
public abstract class K9Splash {
	protected RelativeLayout layout;
	protected ImageView imageView;

	public K9Splash(RelativeLayout layout, ImageView imageView) {
		this.layout = layout;
		this.imageView = imageView;
	}

	/** Puts this splash's image in the image view. */
	protected abstract void show(Activity activity);
}
