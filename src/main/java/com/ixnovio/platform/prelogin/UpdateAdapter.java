/*
 * Adapter that builds one vertical row per UpdateModel, sizing the text from the screen scale
 * given at construction. Every getView call creates a new row with an optional bold title above
 * the body text, each as wide as the given width.
 */
package com.ixnovio.platform.prelogin;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.platform.helper.ui.UIUtils;

import java.util.List;

/**
 * Shows UpdateModel items: the title, if there is one, above the text.
 */
public class UpdateAdapter extends BaseAdapter {
	private Context context;
	private List<UpdateModel> models;
	private int width;
	private int word_s;

	public UpdateAdapter(Context context, List<UpdateModel> models, boolean isLandscape, int width, int height,
			float scale_w, float scale_h) {
		this.context = context;
		this.models = models;
		this.width = width;
		// Text size in pixels: MEDIUM_TEXT_SIZE times the height factor in landscape or the width
		// factor in portrait, then truncated. For example, a base of 20 at factor 1.5 gives 30.
		this.word_s = isLandscape ? (int) (UIUtils.MEDIUM_TEXT_SIZE * scale_h) : (int) (UIUtils.MEDIUM_TEXT_SIZE * scale_w);
	}

	@Override
	public int getCount() {
		return models.size();
	}

	@Override
	public Object getItem(int position) {
		return models.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UpdateModel model = models.get(position);
		// convertView is not reused; each call returns a freshly built row.
		LinearLayout item = new LinearLayout(context);
		item.setOrientation(LinearLayout.VERTICAL);
		// TextUtils.isEmpty treats a null title and an empty one alike, so such items show only
		// their text.
		if (!TextUtils.isEmpty(model.getTitle())) {
			TextView title = text(model.getTitle());
			title.setTypeface(Typeface.DEFAULT_BOLD);
			item.addView(title, width, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		item.addView(text(model.getText()), width, LinearLayout.LayoutParams.WRAP_CONTENT);
		return item;
	}

	private TextView text(String text) {
		TextView view = new TextView(context);
		view.setText(text);
		// COMPLEX_UNIT_PX keeps word_s as raw pixels with no further density scaling; the top
		// padding is half of it, e.g. 15px above 30px text.
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, word_s);
		view.setTextColor(UIUtils.TEXT_COLOR);
		view.setPadding(0, word_s / 2, 0, 0);
		return view;
	}
}
