/*
 * String event codes that the functions and callbacks in this package pass to
 * dispatchStatusEventAsync, so ActionScript can tell which result arrived. The constant goes in
 * the code argument, and the payload, such as a JSON string or an error number, goes in the level
 * argument.
 */
package com.evlavan.kick9platform;

public class Kick9PlatformEvents {
	
	/**
	 * Sent with the exception message when a function wrapper catches an exception, and by
	 * PeopleFun with the numeric code when a lookup fails.
	 */
	public static final String ERROR = "error";
	
	//登录相关
	public static final String FINISH_LOGIN = "finishLogin";
	public static final String FINISH_LOGOUT = "finishLogout";
	public static final String FINISH_GAME = "finishGame";
	
	//充值相关
	public static final String CHARGE_ERROR = "chargeError";
	public static final String CHARGE_COMPLETE = "chargeComplete";
	
	//本地通知相关
	public static final String GET_LOCAL_NOTIFICATION_COMPLETE = "gotLocalNotifactionComplete";
	
	//个人中心相关
	public static final String GET_USER_INFO_COMPLETE = "gotUserInfoComplete";
	
	//分享相关
	public static final String SHARED_WECHAT_SUCCESS = "sharedWechatSuccess";
	public static final String SHARED_WECHAT_FAIL = "sharedWechatFail";
	public static final String SHARED_WEIBO_SUCCESS = "sharedWeiboSuccess";
	public static final String SHARED_WEIBO_FAIL = "sharedWeiboFail";
	public static final String SHARED_QQZONE_SUCCESS = "sharedQQZoneSuccess";
	public static final String SHARED_QQZONE_FAIL = "sharedQQZoneFail";	
	public static final String SHARED_QQ_SUCCESS = "sharedQQSuccess";
	public static final String SHARED_QQ_FAIL = "sharedQQFail";
	
	//退出相关
	public static final String EXIT = "exit";
	/**
	 * Sent when the SDK asks the game to show its own exit confirmation.
	 */
	public static final String EXIT_DIALOG = "ExitDialog";

	//Activity States
	public static final String ACTIVITY_STATE_STARTED ="ActivityStateStarted";
	public static final String ACTIVITY_STATE_RESTARTED = "ActivityStateRestarted";
	public static final String ACTIVITY_STATE_RESUMED = "ActivityStateResumed";
	public static final String ACTIVITY_STATE_PAUSED = "ActivityStatePaused";
	public static final String ACTIVITY_STATE_STOPPED = "ActivityStateStopped";
	public static final String ACTIVITY_STATE_DESTROYED = "ActivityStateDestroyed";

}
