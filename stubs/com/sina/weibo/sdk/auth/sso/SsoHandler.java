// Stand-in for the Sina Weibo SDK (sign-in), not the real SDK.
// authorize shows a dialog with a name field in place of the Weibo app's sign-in: OK signs that
// name in (onComplete), Cancel gives onCancel.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	/** Seconds a token lasts. */
	private static final String EXPIRES_IN = "86400";

	private final Activity activity;
	private final WeiboAuth auth;

	public SsoHandler(Activity activity, WeiboAuth auth) {
		this.activity = activity;
		this.auth = auth;
	}

	public void authorize(final WeiboAuthListener listener) {
		final EditText name = new EditText(activity);
		new AlertDialog.Builder(activity).setTitle("Weibo sign-in for app " + auth.getAppKey()).setView(name)
				.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String typed = name.getText().toString().trim();
						if (typed.isEmpty()) {
							listener.onWeiboException(new WeiboException("no name given"));
							return;
						}
						Bundle values = new Bundle();
						values.putString("uid", String.valueOf(WeiboService.uid(typed)));
						values.putString("access_token", WeiboService.getInstance().signIn(typed));
						// Every token here says it lasts 86400 seconds, where the SDK passes on
						// the lifetime the Weibo server grants.
						values.putString("expires_in", EXPIRES_IN);
						listener.onComplete(values);
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel();
					}
				}).show();
	}

	/** The dialog answers at once: no result comes back through the activity. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
