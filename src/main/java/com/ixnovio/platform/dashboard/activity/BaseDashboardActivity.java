package com.ixnovio.platform.dashboard.activity;

import android.app.Activity;
import android.view.View;

/**
 * 用户中心的框架: 返回键和三个标签 (profile, charge, games), 页面在其下方
 */
public abstract class BaseDashboardActivity extends Activity {

	public View getBackView() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void setChecked(int index) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public abstract void back(View view);

	protected abstract void onProfilePressed();

	protected abstract void onChargePressed();

	protected abstract void onGamesPressed();
}
