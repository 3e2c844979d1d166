/*
 * Single shared entry point that passes activity results on to the Weibo sign-in manager.
 */
package com.ixnovio.platform.thirdlogin;

import android.content.Intent;

import com.ixnovio.platform.thirdlogin.sinaweibo.Kick9SinaWeiboLoginManager;

/**
 * 第三方登录
 */
public class Kick9ThirdLoginManager {

	private static Kick9ThirdLoginManager instance;

	private Kick9ThirdLoginManager() {
	}

	public static synchronized Kick9ThirdLoginManager getInstance() {
		if (instance == null) {
			instance = new Kick9ThirdLoginManager();
		}
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result goes through unfiltered, whatever its request code.
		Kick9SinaWeiboLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}
}
