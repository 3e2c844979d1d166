/*
 * A singleton entry point that forwards the game activity's lifecycle to Kick9ChannelManager,
 * keeps the init configuration, starts the login activity and sends platform server requests.
 * Sign-in flows from the channel to ChannelListener, which posts channel/login and stores the
 * returned uid, nickname, session and csNum in VariableManager. It then closes the login activity
 * and calls the game's LOGIN callback. rootActivity, set by onCreate or init, is used by almost
 * every other call, so one of them must run first.
 */
package com.ixnovio.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixnovio.platform.channel.Channel;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.helper.http.CustomVolleyRequest;
import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.login.VariableManager;
import com.ixnovio.platform.resource.KNPlatformResource;
import com.ixnovio.platform.share.weixin.Kick9ShareWeixinManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 平台入口: 生命周期, 初始化, 登录, 退出和设备信息
 */
public class KNPlatform {
	private static final String TAG = "KNPlatform";

	/**
	 * Built lazily by the synchronized getInstance, so every caller shares one object.
	 */
	private static KNPlatform instance;

	/**
	 * Null until onCreate or init runs; login, request, exit and getServerAddress all use it.
	 */
	private Activity rootActivity;
	/**
	 * A default configuration until init replaces it, so the region is CN and the mode SANDBOX
	 * before init.
	 */
	private KNInitConfiguration configuration = new KNInitConfiguration();
	private KNPlatformLoginActivity loginActivity;
	/**
	 * Created by the first request and reused by all later ones.
	 */
	private RequestQueue requestQueue;

	private KNPlatform() {
	}

	public static synchronized KNPlatform getInstance() {
		if (instance == null) {
			instance = new KNPlatform();
		}
		return instance;
	}

	public void onCreate(Activity activity) {
		rootActivity = activity;
		Kick9ChannelManager.getInstance().onCreate(activity);
	}

	public void onStart() {
		// The channel has no start step; a restart is the nearest one it knows.
		Kick9ChannelManager.getInstance().onRestart(rootActivity);
	}

	public void onResume(Activity activity) {
		Kick9ChannelManager.getInstance().onResume(activity);
	}

	public void onPause() {
		Kick9ChannelManager.getInstance().onPause(rootActivity);
	}

	public void onStop() {
		Kick9ChannelManager.getInstance().onStop(rootActivity);
	}

	public void onDestory() {
		Kick9ChannelManager.getInstance().applicationDestroy(rootActivity);
	}

	public void init(Activity activity, KNInitConfiguration configuration) {
		rootActivity = activity;
		this.configuration = configuration;
		// The listener is set before applicationInit, so channel results from then on reach
		// ChannelListener.
		VariableManager.getInstance().setAppId(configuration.getAppId());
		Kick9ChannelManager.getInstance().setListener(new ChannelListener());
		Kick9ChannelManager.getInstance().applicationInit(activity);
		Kick9ShareWeixinManager.getInstance().setActivity(activity);
		KLog.d(TAG, "init " + configuration.getAppId() + " " + configuration.getRegion() + " "
				+ configuration.getServerMode());
	}

	public void login() {
		rootActivity.startActivity(new Intent(rootActivity, KNPlatformLoginActivity.class));
	}

	/** The login activity on screen: it ends when the channel sign-in reports back. */
	public void setLoginActivity(KNPlatformLoginActivity activity) {
		loginActivity = activity;
	}

	private void finishLoginActivity() {
		// Cleared after finishing, so a second report, or a report with no login activity set,
		// does nothing.
		if (loginActivity != null) {
			loginActivity.finish();
			loginActivity = null;
		}
	}

	/**
	 * Asks the platform server (path after the server address) with the session of the last login
	 * ("" without one).
	 */
	public void request(String path, Map<String, String> params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		if (requestQueue == null) {
			// Built on the application context, so the queue is not tied to rootActivity.
			requestQueue = Volley.newRequestQueue(rootActivity.getApplicationContext());
		}
		String session = VariableManager.getInstance().getSessionId();
		// Writes into the caller's map, replacing any sessionid it already held.
		params.put("sessionid", session == null ? "" : session);
		requestQueue.add(new CustomVolleyRequest(getServerAddress() + path, params, listener, errorListener));
	}

	public void exit(final KNPlatformListener.ExitCallback callback) {
		// The channel's info maps are dropped; the game's callback gets only the two events.
		Kick9ChannelManager.getInstance().exit(rootActivity, null,
				new Kick9ChannelManager.KNPlatformChannelExitCallback() {
					@Override
					public void onComfirmDialogNeeded(HashMap<String, Object> info) {
						callback.onComfirmDialogNeeded();
					}

					@Override
					public void onExit(HashMap<String, Object> info) {
						callback.onExit();
					}
				});
	}

	public void setKNPlatformCallback(KNPlatformListener.PlatformCallback callback) {
		KNPlatformListener.getInstance().setPlatformCallback(callback);
	}

	public KNInitConfiguration getConfiguration() {
		return configuration;
	}

	public boolean isCN() {
		return configuration.getRegion() == KNInitConfiguration.KNPlatformRegion.CN;
	}

	public boolean isUS() {
		return configuration.getRegion() == KNInitConfiguration.KNPlatformRegion.US;
	}

	/**
	 * The platform server of the configured region and mode, from the k9_server_url setting, e.g.
	 * http://localhost:18009/cn/sandbox/
	 */
	public String getServerAddress() {
		return KNPlatformResource.getInstance().getString(rootActivity, "k9_server_url") + configuration.getRegion().name().toLowerCase() + "/"
				+ configuration.getServerMode().name().toLowerCase() + "/";
	}

	public Activity getRootActivity() {
		return rootActivity;
	}

	public String getAppId() {
		return configuration.getAppId();
	}

	public String getChcode() {
		// Asks a new Channel on each call.
		return new Channel().getPid();
	}

	public String getPackageName() {
		return rootActivity.getPackageName();
	}

	public int getAppVer() {
		try {
			// Returns the version code from the package manager, or 0 when it cannot be read.
			return rootActivity.getPackageManager().getPackageInfo(rootActivity.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public String getOsver() {
		return Build.VERSION.RELEASE;
	}

	public String getDeviceName() {
		return Build.MODEL;
	}

	public String getAndroidId() {
		try {
			// Gives "" when the lookup throws.
			return Settings.Secure.getString(rootActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			return "";
		}
	}

	// The device getters below need permissions the game may not hold; without one they give "".
	public String getDeviceId() {
		try {
			return telephony().getDeviceId();
		} catch (Exception e) {
			KLog.w(TAG, "no device id: " + e);
			return "";
		}
	}

	public String getIMSI() {
		try {
			return telephony().getSubscriberId();
		} catch (Exception e) {
			KLog.w(TAG, "no imsi: " + e);
			return "";
		}
	}

	public String getMacAddress() {
		try {
			WifiManager wifi = (WifiManager) rootActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			return wifi.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
			KLog.w(TAG, "no mac address: " + e);
			return "";
		}
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) rootActivity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	/**
	 * The channel's sign-in and logout results.
	 */
	private class ChannelListener implements Kick9ChannelManager.KNPlatformChannelListener {
		/** The server signs the channel user in; its uid and session are kept and the game told. */
		@Override
		public void onLoginSuccess(HashMap<String, Object> params) {
			// The server receives the channel's puid and nickname together with this app's id and
			// channel code.
			Map<String, String> form = new HashMap<String, String>();
			form.put("puid", (String) params.get("puid"));
			form.put("nickname", (String) params.get("nickname"));
			form.put("appid", getAppId());
			form.put("chcode", getChcode());
			request("channel/login", form,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							// The login activity is closed whatever the server answers.
							finishLoginActivity();
							// Only code 0 counts as success; a missing code reads as -1 and fails.
							if (response.optInt("code", -1) != 0) {
								KLog.w(TAG, "server sign-in failed: " + response);
								return;
							}
							VariableManager variables = VariableManager.getInstance();
							// optString gives "" for a missing key, so a field absent from the
							// answer is stored as "".
							variables.setUid(response.optString("uid"));
							variables.setNickname(response.optString("nickname"));
							variables.setSessionId(response.optString("sessionid"));
							variables.setCsNum(response.optString("csNum"));
							KNPlatformListener.PlatformCallback callback = KNPlatformListener.getInstance()
									.getPlatformCallback(KNPlatformListener.TYPE.LOGIN);
							// The game is told only if it registered a LOGIN callback.
							if (callback != null) {
								callback.finishLogin(variables.getUid(), variables.getNickname(), variables.getSessionId());
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							KLog.w(TAG, "server sign-in failed: " + error);
							// On a network error the login activity closes but the game is not
							// told.
							finishLoginActivity();
						}
					});
		}

		@Override
		public void onLoginFailed(HashMap<String, Object> params) {
			KLog.w(TAG, "channel sign-in failed: " + params.get("code") + " " + params.get("message"));
			// A channel failure also closes the login activity without telling the game.
			finishLoginActivity();
		}

		@Override
		public void onLogout(HashMap<String, Object> params) {
			VariableManager variables = VariableManager.getInstance();
			// Clearing the session makes later requests send an empty sessionid.
			variables.setUid(null);
			variables.setNickname(null);
			variables.setSessionId(null);
			variables.setCsNum(null);
			// An activity passed in the logout parameters is finished.
			if (params != null && params.get("activity") != null) {
				((Activity) params.get("activity")).finish();
			}
			KNPlatformListener.PlatformCallback callback = KNPlatformListener.getInstance()
					.getPlatformCallback(KNPlatformListener.TYPE.LOGOUT);
			if (callback != null) {
				callback.finishLogout();
			}
		}
	}
}
