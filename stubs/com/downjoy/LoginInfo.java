// Stand-in for the Downjoy channel SDK (sign-in, exit dialog, billing), not the real SDK.
package com.downjoy;

public class LoginInfo {
	private final String umid;
	private final String nickName;
	private final String msg;

	public LoginInfo(String umid, String nickName, String msg) {
		this.umid = umid;
		this.nickName = nickName;
		this.msg = msg;
	}

	public String getUmid() {
		return umid;
	}

	public String getNickName() {
		return nickName;
	}

	public String getMsg() {
		return msg;
	}
}
