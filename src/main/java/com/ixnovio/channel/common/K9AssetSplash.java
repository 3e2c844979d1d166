/*
 * A splash whose image is decoded from a file in the app's assets, found by the stored path, each
 * time the splash is shown.
 */
package com.ixnovio.channel.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnovio.channel.helper.KCLog;

import java.io.IOException;
import java.io.InputStream;

/**
 * A splash image from the assets.
 */
public class K9AssetSplash extends K9Splash {
	private String path;

	public K9AssetSplash(RelativeLayout layout, ImageView imageView, String path) {
		super(layout, imageView);
		this.path = path;
	}

	@Override
	protected void show(Activity activity) {
		try {
			// If the file cannot be opened, the failure is logged and the image view keeps
			// whatever it showed before.
			InputStream in = activity.getAssets().open(path);
			imageView.setImageDrawable(Drawable.createFromStream(in, path));
			in.close();
		} catch (IOException e) {
			KCLog.e("K9AssetSplash", "load splash " + path, e);
		}
	}
}
