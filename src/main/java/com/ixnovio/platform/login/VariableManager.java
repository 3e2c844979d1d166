/*
 * Holds the signed-in values (app id, session id, uid, nickname and csNum) in one process-wide
 * instance that is created on first use. Sign-in code writes them through the setters and other
 * code reads them back. Each value stays until it is overwritten.
 */
package com.ixnovio.platform.login;

/**
 * 保存登录后的用户信息和 app id
 */
public class VariableManager {

	private static VariableManager instance;

	private String appId;
	private String sessionId;
	private String uid;
	private String nickname;
	private String csNum;

	private VariableManager() {
	}

	/**
	 * Synchronized so that two first calls on different threads cannot each create an instance.
	 */
	public static synchronized VariableManager getInstance() {
		if (instance == null) {
			instance = new VariableManager();
		}
		return instance;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCsNum() {
		return csNum;
	}

	public void setCsNum(String csNum) {
		this.csNum = csNum;
	}
}
