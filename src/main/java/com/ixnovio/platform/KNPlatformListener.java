/*
 * Keeps, as a process-wide singleton, the one PlatformCallback the game registers, through which
 * login, logout and game end are reported; ExitCallback is the shape of an exit answer.
 */
package com.ixnovio.platform;

/**
 * Holds the game's callback. There is one PlatformCallback for every TYPE.
 */
public class KNPlatformListener {

	private static KNPlatformListener instance;

	private PlatformCallback platformCallback;

	public enum TYPE {
		LOGIN, LOGOUT, FINISH
	}

	public interface PlatformCallback {
		public void finishLogin(String uid, String nickname, String sessionId);

		public void finishLogout();

		public void finishGame();
	}

	public interface ExitCallback {
		public void onExit();

		public void onComfirmDialogNeeded();
	}

	private KNPlatformListener() {
	}

	public static synchronized KNPlatformListener getInstance() {
		if (instance == null) {
			instance = new KNPlatformListener();
		}
		return instance;
	}

	public void setPlatformCallback(PlatformCallback callback) {
		this.platformCallback = callback;
	}

	/**
	 * Returns the one stored callback whatever type is asked; null until setPlatformCallback is
	 * called.
	 */
	public PlatformCallback getPlatformCallback(TYPE type) {
		return platformCallback;
	}
}
