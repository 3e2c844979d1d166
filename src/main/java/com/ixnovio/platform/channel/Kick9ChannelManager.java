/*
 * Wraps the Downjoy SDK behind a lazily created singleton. applicationInit reads the merchant id,
 * server number, app id and key from string resources and creates the SDK instance, which login,
 * logout, exit and the lifecycle hooks then use. login, logout and exit call into downjoy
 * directly, so applicationInit must run before them. Results reach the game through the
 * KNPlatformChannelListener given to setListener, as HashMaps keyed by puid, nickname, code,
 * message, activity or handler. An islogin flag is set when a login success reaches the listener
 * and cleared on logout, and it turns a repeated login call into a no-op.
 */
package com.ixnovio.platform.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;
import com.downjoy.util.Util;
import com.ixnovio.channel.helper.KCLog;

import java.util.HashMap;

public class Kick9ChannelManager {
	public static final String TAG = "Kick9ChannelManager";

	private static Kick9ChannelManager manager;

	private Downjoy downjoy;
	private String merchantId, serverId, appId, appkey;

	private KNPlatformChannelListener listener;

	private boolean islogin = false;

	private Kick9ChannelManager() {
	}

	/**
	 * Creates the single instance on the first call; later calls return the same object.
	 */
	public static Kick9ChannelManager getInstance() {
		if (manager == null) {
			manager = new Kick9ChannelManager();
		}
		return manager;
	}

	public void applicationInit(final Context context) {
		KCLog.d(TAG, "manager application init");
		// Each getIdentifier lookup yields 0 when its resource is missing, and getString(0) then
		// throws Resources.NotFoundException, so all four k9_downjoy_* string resources must be
		// defined.
		int merchantid = context.getResources().getIdentifier("k9_downjoy_merchantid", "string", context.getPackageName());
		merchantId = context.getResources().getString(merchantid);
		int serverid = context.getResources().getIdentifier("k9_downjoy_server_seq_num", "string", context.getPackageName());
		serverId = context.getResources().getString(serverid);
		int id = context.getResources().getIdentifier("k9_downjoy_appid", "string", context.getPackageName());
		appId = context.getResources().getString(id);
		int keyid = context.getResources().getIdentifier("k9_downjoy_appkey", "string", context.getPackageName());
		appkey = context.getResources().getString(keyid);

		// The init callback only logs, and this method does not wait for it, so SDK setup may
		// still be running after applicationInit returns.
		downjoy = Downjoy.getInstance(context, merchantId, appId, "1", appkey, new InitListener() {

			@Override
			public void onInitComplete() {
				KCLog.d(TAG, "manager application init complete");
			}
		});

		downjoy.showDownjoyIconAfterLogined(true);
		downjoy.setInitLocation(4);
		downjoy.setLogoutListener(new LogoutListener() {
			/** 注销成功回调 */
			@Override
			public void onLogoutSuccess() {
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The context captured by applicationInit is cast here, so it must be an Activity,
				// not the Application, for an SDK-side logout to reach the listener.
				map.put("activity", (Activity) context);
				listener.onLogout(map);
				islogin = false;
			}

			/**
			 * @param msg
			 *            注销错误信息
			 */
			@Override
			public void onLogoutError(String msg) {
				Util.alert(context, "onError: " + msg);
			}
		});

	}

	public void applicationDestroy(final Context context) {
		// Setting the field to null makes onResume and onPause skip the SDK after teardown.
		if (downjoy != null) {
			downjoy.destroy();
			downjoy = null;
		}

	}

	public void onCreate(Context context) {

	}

	public void onResume(Context context) {
		if (downjoy != null) {
			// The cast requires the Context passed in to be an Activity.
			downjoy.resume((Activity) context);
		}

	}

	public void onStop(Context context) {

	}

	public void onPause(Context context) {
		if (downjoy != null) {
			downjoy.pause();
		}

	}

	public void onRestart(Context context) {

	}

	public void onNewIntent(Context context) {

	}

	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {

	}
	
	
	public void login(final Activity activity,Object params){

		KCLog.d(TAG, "manager login");
		// A call made while logged in returns without opening a dialog; only logout clears the
		// flag.
		if(islogin){
			return;
		}
		downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {

			@Override
			public void callback(int status, LoginInfo data) {

				// 2000 is success, 2001 failure and 2002 cancel. A null LoginInfo with any of
				// these statuses is dropped without calling the listener.
				if (status == 2000) {

					// 登录接口调用成功
					if(data!=null){
						String memberId = data.getUmid();
						String nickname = data.getNickName();
						Log.e(TAG,"memberId="+memberId);
						Log.e(TAG,"nickname="+nickname);
						HashMap<String, Object> params=new HashMap<String, Object>();
						// Success needs a non-empty umid and a non-empty nickname. For example,
						// umid "" gives {code -3, message "user id is null"}, and a non-empty umid
						// with nickname "" gives {puid, code -4, message "user name is null"}.
						// islogin becomes true only when the listener exists and onLoginSuccess is
						// called.
						if (!TextUtils.isEmpty(memberId)) {
							params.put("puid", memberId);
							if(!TextUtils.isEmpty(nickname)){
									params.put("nickname", nickname);
									if (listener != null) {
										listener.onLoginSuccess(params);
										islogin=true;
									} else {
										Log.e(TAG, "listener is null");
									}
							}else{
								params.put("code", -4);
								params.put("message", "user name is null");
								Log.e(TAG,"user name is null");
								listener.onLoginFailed(params);
							}
							
								
						} else {
								params.put("code", -3);
								params.put("message", "user id is null");
								listener.onLoginFailed(params);
							Log.e(TAG,"user id is null");
						}
						
						
						
					}
					
				} else if (status == 2001) {
					// 用户登录失败回调
					if(data!=null){
						Log.d(TAG, "login fail");
						HashMap<String, Object> params=new HashMap<String, Object>();
						// The failure and cancel branches both report code -3 with the SDK's own
						// message, so a listener can only tell them apart by the message text.
						params.put("code", -3);
						params.put("message", data.getMsg());
						listener.onLoginFailed(params);
					}
					
				} else if (status == 2002) {
					// 用户登录时取消

					if(data!=null){
						Log.d(TAG, "login cancel");
						HashMap<String, Object> params=new HashMap<String, Object>();
						params.put("code", -3);
						params.put("message", data.getMsg());
						listener.onLoginFailed(params);
					}
					
				}

			}
		});
	
	}
	
	
	/**
	 * Calls the SDK logout and then notifies the listener itself. When params is not null it must
	 * be a Handler, and it is passed on under "handler" together with the activity. When params is
	 * null the listener receives null, not an empty map.
	 */
	public void logout(final Activity activity,Object params){
		downjoy.logout(activity);
		HashMap<String, Object> paramList = null;
		if(params!=null){
			 paramList = new HashMap<String, Object>();
			paramList.put("activity", activity);
			paramList.put("handler", (Handler)params);
		}
		listener.onLogout(paramList);
		islogin = false;
	}
	
	public void setListener(KNPlatformChannelListener listener) {
		this.listener = listener;
	}

	public void customize(Context context, Object tag) {

	}
	
	public void exit(final Activity activity,Object params,final KNPlatformChannelExitCallback exitCallback){
		// Only status 2000 leads to exitCallback.onExit(null). On 2001 or any other status the
		// game is not notified.
		downjoy.openExitDialog(activity,new CallbackListener<String>() {
			@Override
			public void callback(int status, String data) {
				if (status == 2000) {
					exitCallback.onExit(null);
				} else if (status == 2001) {
					Log.i(TAG, "EXIT DIALOG FIAL");
				}
			}
		});

	}
	
	public interface KNPlatformChannelListener {
		public abstract void onLoginSuccess(HashMap<String, Object> params);
		
		public abstract void onLoginFailed(HashMap<String, Object> params);
		
		public abstract void onLogout(HashMap<String, Object> params);

	}
	
	public interface KNPlatformChannelChargeCallback {
		public abstract void onSuccess(HashMap<String, Object> params);
		
		public abstract void onFailed(HashMap<String, Object> params);

	}
	
	public interface KNPlatformChannelExitCallback {
		public abstract void onComfirmDialogNeeded(final HashMap<String, Object> info);
		
		public abstract void onExit(final HashMap<String, Object> info);
	}
}
