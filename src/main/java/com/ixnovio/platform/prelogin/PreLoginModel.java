package com.ixnovio.platform.prelogin;

/**
 * The device and app values sent with the pre-login request.
 */
public class PreLoginModel {
	private String imei, imsi, androidId, mac, osVer, ver, appid, chcode, deviceid, devicename, packageName;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setOsVer(String osVer) {
		this.osVer = osVer;
	}

	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public void setChcode(String chcode) {
		this.chcode = chcode;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public void setDevicename(String devicename) {
		this.devicename = devicename;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String toUrl() {
		throw new UnsupportedOperationException("login issue");
	}
}
