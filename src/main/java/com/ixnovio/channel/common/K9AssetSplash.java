package com.ixnovio.channel.common;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A splash image from the assets.
 */
public class K9AssetSplash extends K9Splash {
	private String path;

	public K9AssetSplash(RelativeLayout layout, ImageView imageView, String path) {
		super(layout, imageView);
		this.path = path;
	}
}
