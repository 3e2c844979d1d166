package com.ixnovio.platform.login;

import android.app.Activity;

/**
 * 登录界面: 公告, 更新, 重试, 然后渠道登录
 */
public class KNPlatformLoginActivity extends Activity {

	public int getContentWidth() {
		throw new UnsupportedOperationException("login issue");
	}

	public int getContentHeight() {
		throw new UnsupportedOperationException("login issue");
	}

	public boolean getIsLandscape() {
		throw new UnsupportedOperationException("login issue");
	}

	public float getWidthScale() {
		throw new UnsupportedOperationException("login issue");
	}

	public float getHeightScale() {
		throw new UnsupportedOperationException("login issue");
	}
}
