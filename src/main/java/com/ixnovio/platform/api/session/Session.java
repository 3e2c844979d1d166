package com.ixnovio.platform.api.session;

import com.ixnovio.platform.login.VariableManager;

public class Session {

	/**
	 * <p>
	 * 功能: 获取session id
	 * </p>
	 */
	public static String getSessionId() {
		// Delegates to the VariableManager singleton each call; nothing is cached here.
		return VariableManager.getInstance().getSessionId();
	}
}
