/*
 * Shared colors, sizes and a builder for rounded-rectangle backgrounds used by the platform's
 * views.
 */
package com.ixnovio.platform.helper.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class UIUtils {
	public static final int STROKE_WIDTH = 2;
	public static final int LINE_COLOR = 0xffcccccc;
	public static final int TEXT_COLOR = 0xff333333;
	/**
	 * In design units, scaled like the other sizes.
	 */
	public static final int MEDIUM_TEXT_SIZE = 30;

	/**
	 * A filled rectangle with a stroke, rounded by radius at the corners asked for.
	 */
	public static Drawable getRoundCornerBackground(boolean topLeft, boolean topRight, boolean bottomLeft,
			boolean bottomRight, int radius, int fillColor, int strokeColor, int strokeWidth) {
		float tl = topLeft ? radius : 0, tr = topRight ? radius : 0;
		float bl = bottomLeft ? radius : 0, br = bottomRight ? radius : 0;
		GradientDrawable background = new GradientDrawable();
		// GradientDrawable takes x and y radius pairs in the order top-left, top-right,
		// bottom-right, bottom-left, so br comes before bl; e.g. only topLeft with radius 8 gives
		// {8,8,0,0,0,0,0,0}.
		background.setCornerRadii(new float[] { tl, tl, tr, tr, br, br, bl, bl });
		background.setColor(fillColor);
		// The stroke is drawn along the rectangle's edge, following the rounded corners.
		background.setStroke(strokeWidth, strokeColor);
		return background;
	}
}
