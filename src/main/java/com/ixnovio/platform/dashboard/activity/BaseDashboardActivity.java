/*
 * Builds a fixed screen: a top bar holding a back item and three equally weighted tabs, above a
 * frame that fills the rest of the height. Taps on the bar go to the abstract back and tab hooks
 * that a subclass supplies. setContentView is overridden so a subclass swaps pages inside the
 * frame while the bar stays in place. The bar, tabs and frame are created in onCreate, so
 * setContentView and setChecked need onCreate to have run first. Which tab is current is held only
 * in each tab's selected flag and background color.
 */
package com.ixnovio.platform.dashboard.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.resource.KNPlatformResource;

/**
 * 用户中心的框架: 返回键和三个标签 (profile, charge, games), 页面在其下方
 */
public abstract class BaseDashboardActivity extends Activity {
	/**
	 * Background of an unselected tab; CHECKED_COLOR marks the selected one.
	 */
	private static final int TAB_COLOR = 0xffeeeeee;
	private static final int CHECKED_COLOR = 0xff3d8fd1;

	private TextView backView;
	private final TextView[] tabs = new TextView[3];
	private FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout bar = new LinearLayout(this);
		// Back gets weight 0 so it keeps its natural width, while the three tabs of weight 1 share
		// the remaining width equally.
		backView = barItem(bar, "k9_dashboard_back", 0);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(v);
			}
		});
		String[] names = { "profile", "charge", "games" };
		for (int i = 0; i < tabs.length; i++) {
			// Copied into a final local so each listener keeps its own tab index rather than the
			// loop variable.
			final int index = i;
			// The tab's resource key is built from its name, e.g. "k9_dashboard_games" for index
			// 2.
			tabs[i] = barItem(bar, "k9_dashboard_" + names[i], 1);
			tabs[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (index == 0) {
						onProfilePressed();
					} else if (index == 1) {
						onChargePressed();
					} else {
						onGamesPressed();
					}
				}
			});
		}
		// No tab is marked at first; a subclass chooses one through setChecked.
		setChecked(-1);
		content = new FrameLayout(this);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(bar);
		// Height 0 with weight 1 lets the frame take all the height the bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		// super is called because this class's own setContentView only replaces the frame's child,
		// not the whole screen.
		super.setContentView(root);
	}

	private TextView barItem(LinearLayout bar, String name, int weight) {
		TextView item = new TextView(this);
		// name is a resource string key looked up at run time.
		item.setText(KNPlatformResource.getInstance().getString(this, name));
		item.setTextColor(UIUtils.TEXT_COLOR);
		item.setGravity(Gravity.CENTER);
		item.setPadding(24, 24, 24, 24);
		bar.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
		return item;
	}

	/** The page below the bar, in place of the one shown. */
	@Override
	public void setContentView(View view) {
		// The frame holds at most one page, so the old one is removed before the new one is added.
		content.removeAllViews();
		// A view can have only one parent, so it is detached from any earlier one before it is
		// added here.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		content.addView(view);
	}

	public View getBackView() {
		return backView;
	}

	/** Marks tab index (0 profile, 1 charge, 2 games) as the current one; another index marks none. */
	public void setChecked(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			tabs[i].setBackgroundColor(i == index ? CHECKED_COLOR : TAB_COLOR);
		}
	}

	public abstract void back(View view);

	protected abstract void onProfilePressed();

	protected abstract void onChargePressed();

	protected abstract void onGamesPressed();
}
