/*
 * A splash whose image is a drawable resource, set by its id on the image view when the splash is
 * shown.
 */
package com.ixnovio.channel.common;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A splash image from the drawables.
 */
public class K9ResSplash extends K9Splash {
	private int resId;

	public K9ResSplash(RelativeLayout layout, ImageView imageView, int resId) {
		super(layout, imageView);
		this.resId = resId;
	}

	@Override
	protected void show(Activity activity) {
		imageView.setImageResource(resId);
	}
}
