package com.ixnovio.channel.common;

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
}
