// Stand-in for the QQ SDK (com.tencent.tauth and its share keys), not the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/** Hands shares to the QQ app (com.tencent.mobileqq) or the Qzone app (com.qzone) as Intents. */
public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(activity, "com.tencent.mobileqq", params, listener);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		share(activity, "com.qzone", params, listener);
	}

	private void share(Activity activity, String app, Bundle params, IUiListener listener) {
		activity.startActivity(new Intent(Intent.ACTION_SEND).setPackage(app).putExtras(params).putExtra("appid", appId));
		// Success is reported as soon as the Intent starts, where the SDK waits for the QQ or
		// Qzone app's answer through the activity result.
		listener.onComplete(new JSONObject());
	}
}
