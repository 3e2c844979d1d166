package com.ixnovio.platform;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixnovio.platform.channel.Channel;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.login.VariableManager;
import com.ixnovio.platform.share.weixin.Kick9ShareWeixinManager;

import java.util.HashMap;

/**
 * 平台入口: 生命周期, 初始化, 登录, 退出和设备信息
 */
public class KNPlatform {
	private static final String TAG = "KNPlatform";

	private static KNPlatform instance;

	private Activity rootActivity;
	private KNInitConfiguration configuration = new KNInitConfiguration();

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
		VariableManager.getInstance().setAppId(configuration.getAppId());
		Kick9ChannelManager.getInstance().setListener(new ChannelListener());
		Kick9ChannelManager.getInstance().applicationInit(activity);
		Kick9ShareWeixinManager.getInstance().setActivity(activity);
		KLog.d(TAG, "init " + configuration.getAppId() + " " + configuration.getRegion() + " "
				+ configuration.getServerMode());
	}

	public void login() {
		throw new UnsupportedOperationException("login comes with the login issue");
	}

	public void exit(final KNPlatformListener.ExitCallback callback) {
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
		int id = rootActivity.getResources().getIdentifier("k9_server_url", "string", rootActivity.getPackageName());
		return rootActivity.getString(id) + configuration.getRegion().name().toLowerCase() + "/"
				+ configuration.getServerMode().name().toLowerCase() + "/";
	}

	public Activity getRootActivity() {
		return rootActivity;
	}

	public String getAppId() {
		return configuration.getAppId();
	}

	public String getChcode() {
		return new Channel().getPid();
	}

	public String getPackageName() {
		return rootActivity.getPackageName();
	}

	public int getAppVer() {
		try {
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
		@Override
		public void onLoginSuccess(HashMap<String, Object> params) {
			throw new UnsupportedOperationException("login comes with the login issue");
		}

		@Override
		public void onLoginFailed(HashMap<String, Object> params) {
			throw new UnsupportedOperationException("login comes with the login issue");
		}

		@Override
		public void onLogout(HashMap<String, Object> params) {
			throw new UnsupportedOperationException("logout comes with the login issue");
		}
	}
}
