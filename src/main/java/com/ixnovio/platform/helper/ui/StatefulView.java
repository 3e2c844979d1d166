/*
 * Turns three drawable resource ids into one StateListDrawable for the pressed, focused and
 * default states, each drawn with the same bounds. The context is kept only to load the resources.
 */
package com.ixnovio.platform.helper.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Builds a background that changes with the view's state.
 */
public class StatefulView {
	private Context context;

	public StatefulView(Context context) {
		this.context = context;
	}

	/**
	 * res: the normal, pressed and focused images, each drawn at width x height
	 */
	public StateListDrawable setbg(Integer[] res, int width, int height) {
		StateListDrawable background = new StateListDrawable();
		// A StateListDrawable uses the first state set that matches, so pressed wins over focused.
		background.addState(new int[] { android.R.attr.state_pressed }, drawable(res[1], width, height));
		background.addState(new int[] { android.R.attr.state_focused }, drawable(res[2], width, height));
		// The empty state set matches every state, so it must come last or it would hide the other
		// two.
		background.addState(new int[] {}, drawable(res[0], width, height));
		return background;
	}

	private Drawable drawable(int id, int width, int height) {
		Drawable drawable = context.getResources().getDrawable(id);
		// Bounds fix the drawn size at width x height.
		drawable.setBounds(0, 0, width, height);
		return drawable;
	}
}
