/*
 * Holds the settings passed to KNPlatform.init: app id, app key, region and server mode. The
 * lowercased names of the region and mode become parts of the server address.
 */
package com.ixnovio.platform;

import android.graphics.Color;

/**
 * 初始化配置: app id, app key, 服务器区域和模式
 */
public class KNInitConfiguration {

	public enum KNPlatformRegion {
		CN, TC, US, KR, JP
	}

	public enum KNPlatformServerMode {
		SANDBOX, PRODUCTION
	}

	/**
	 * Background colour of the platform's panels.
	 */
	public static int bgColor = Color.WHITE;

	private String appId;
	private String appKey;
	/**
	 * The defaults, CN and SANDBOX, apply whenever the setters are not called, giving the address
	 * part "cn/sandbox/".
	 */
	private KNPlatformRegion region = KNPlatformRegion.CN;
	private KNPlatformServerMode serverMode = KNPlatformServerMode.SANDBOX;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public KNPlatformRegion getRegion() {
		return region;
	}

	public void setRegion(KNPlatformRegion region) {
		this.region = region;
	}

	public KNPlatformServerMode getServerMode() {
		return serverMode;
	}

	public void setServerMode(KNPlatformServerMode serverMode) {
		this.serverMode = serverMode;
	}
}
