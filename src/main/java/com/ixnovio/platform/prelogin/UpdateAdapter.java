package com.ixnovio.platform.prelogin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows UpdateModel items: the title, if there is one, above the text.
 */
public class UpdateAdapter extends BaseAdapter {

	public UpdateAdapter(Context context, List<UpdateModel> models, boolean isLandscape, int width, int height,
			float scale_w, float scale_h) {
		throw new UnsupportedOperationException("login issue");
	}

	@Override
	public int getCount() {
		throw new UnsupportedOperationException("login issue");
	}

	@Override
	public Object getItem(int position) {
		throw new UnsupportedOperationException("login issue");
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		throw new UnsupportedOperationException("login issue");
	}
}
