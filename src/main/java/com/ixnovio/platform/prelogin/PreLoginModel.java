/*
 * Collects device and app values through setters and turns them into a GET address for the
 * server's prelogin endpoint. toUrl is the only way the values are read, and any setter not called
 * before it leaves its parameter empty.
 */
package com.ixnovio.platform.prelogin;

import android.net.Uri;

import com.ixnovio.platform.KNPlatform;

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

	/**
	 * The pre-login address of the server with the values as query, e.g.
	 * http://localhost:18009/cn/sandbox/prelogin?imei=...&appid=k9demo&...
	 */
	public String toUrl() {
		// Pairs of query key and field, in the order they appear in the address; some keys differ
		// from the field names (androidid, osver, package).
		String[][] fields = { { "imei", imei }, { "imsi", imsi }, { "androidid", androidId }, { "mac", mac },
				{ "osver", osVer }, { "ver", ver }, { "appid", appid }, { "chcode", chcode }, { "deviceid", deviceid },
				{ "devicename", devicename }, { "package", packageName } };
		// The server address is joined to "prelogin" with no separator added, so it has to end
		// with one for the path to come out as .../prelogin.
		Uri.Builder url = Uri.parse(KNPlatform.getInstance().getServerAddress() + "prelogin").buildUpon();
		for (String[] field : fields) {
			// A null value is sent as an empty parameter, so all eleven keys always appear; for
			// example an unset imsi gives "imsi=". appendQueryParameter percent-encodes each
			// value.
			url.appendQueryParameter(field[0], field[1] == null ? "" : field[1]);
		}
		return url.build().toString();
	}
}
