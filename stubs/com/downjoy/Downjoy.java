// Stand-in for the Downjoy channel SDK (sign-in, exit dialog, billing), not the real SDK: plain
// dialogs in place of the channel's own screens. Status codes: 2000 success, 2001 failure,
// 2002 cancel.
package com.downjoy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import platformserver.PlatformServer;

public class Downjoy {
	private static Downjoy instance;

	private final String merchantId, appId, appKey;
	private boolean paid;

	private Downjoy(String merchantId, String appId, String appKey) {
		this.merchantId = merchantId;
		this.appId = appId;
		this.appKey = appKey;
	}

	public static Downjoy getInstance(Context context, String merchantId, String appId, String serverSeqNum,
			String appKey, InitListener listener) {
		instance = new Downjoy(merchantId, appId, appKey);
		listener.onInitComplete();
		return instance;
	}

	/** The instance of the last initialisation, null before it. */
	public static Downjoy getInstance() {
		return instance;
	}

	public String getMerchantId() {
		return merchantId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void showDownjoyIconAfterLogined(boolean show) {
	}

	public void setInitLocation(int location) {
	}

	/** Its logout ends no session of the channel's own, so the listener is never called. */
	public void setLogoutListener(LogoutListener listener) {
	}

	public void resume(Activity activity) {
	}

	public void pause() {
	}

	public void destroy() {
		if (instance == this) {
			instance = null;
		}
	}

	/** A name field: OK signs in with the typed name as member id and nickname, Cancel answers 2002. */
	public void openLoginDialog(Activity activity, final CallbackListener<LoginInfo> listener) {
		final EditText name = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Downjoy sign-in").setView(name).setCancelable(false)
				.setPositiveButton("OK", (dialog, which) -> {
					String typed = name.getText().toString().trim();
					listener.callback(2000, new LoginInfo(typed, typed, ""));
				}).setNegativeButton("Cancel", (dialog, which) -> listener.callback(2002, new LoginInfo("", "", "cancelled")))
				.show();
	}

	/**
	 * Ends the stand-in's session only: it keeps no sign-in between dialogs, so there is nothing to
	 * clear, and the LogoutListener is not called (the caller tells the platform itself).
	 */
	public void logout(Activity activity) {
	}

	public void openExitDialog(Activity activity, final CallbackListener<String> listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2000, "");
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.callback(2002, "");
					}
				}).show();
	}

	/** Only a test sets this instance's payments paid; a new initialisation starts unpaid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/**
	 * No money moves: answers unpaid (2001) unless a test has set it paid (2000, and the channel
	 * tells the platform server that the order is paid).
	 */
	public void openPaymentDialog(Activity activity, float price, String productName, String productBody,
			String orderId, String serverName, String uid, CallbackListener<String> listener) {
		if (paid) {
			PlatformServer.paid(orderId);
			listener.callback(2000, orderId);
		} else {
			listener.callback(2001, "not paid");
		}
	}
}
