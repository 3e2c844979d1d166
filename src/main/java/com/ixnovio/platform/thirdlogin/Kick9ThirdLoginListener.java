/*
 * Callback contract for third-party sign-in and sign-out, with each outcome's details in a
 * key-value map.
 */
package com.ixnovio.platform.thirdlogin;

import java.util.HashMap;

public interface Kick9ThirdLoginListener {
	public void onLoginSuccess(HashMap<String, Object> params);

	public void onLoginFailed(HashMap<String, Object> params);

	public void onLogoutSuccess(HashMap<String, Object> params);

	public void onLogoutFailed(HashMap<String, Object> params);
}
