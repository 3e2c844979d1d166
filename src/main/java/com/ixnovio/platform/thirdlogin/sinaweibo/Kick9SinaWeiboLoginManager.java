/*
 * Signs a user in with Sina Weibo through the SDK's SSO flow, looks up their profile, and hands
 * the results to a Kick9ThirdLoginListener as maps of values. It can also revoke the stored token
 * on logout. The first login reads the app id and redirect URI from string resources. If either is
 * missing, it reports failure and stops, and the next login tries again. The authorization result
 * only arrives if the host activity forwards its onActivityResult to this class. On success, the
 * token is saved with AccessTokenKeeper and the user is fetched by uid; the profile fields and the
 * caller's handler then go to onLoginSuccess.
 */
package com.ixnovio.platform.thirdlogin.sinaweibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.ixnovio.platform.thirdlogin.KTLog;
import com.ixnovio.platform.thirdlogin.Kick9ThirdLoginListener;
import com.ixnovio.platform.thirdlogin.qq.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Kick9SinaWeiboLoginManager {
	private static Kick9SinaWeiboLoginManager manager;
	public static final String TAG = "Kick9SinaWeiboLoginManager";
	/**
	 * This is a mutable static that init overwrites once the redirect resource is found.
	 */
	public static String REDIRECT_URL = "";
	/**
	 * These are the comma-separated permissions requested from the user during authorization.
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
		    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
			+ "follow_app_official_microblog,invitation_write";
	
	private Oauth2AccessToken mAccessToken;
	private WeiboAuth mWeiboAuth;
	private SsoHandler mSsoHandler;
	// appId is read from the k9_thirdparty_sinaweibo_appid string resource
	private String mAppId;
	/**
	 * This becomes true only after both the app id and the redirect URI resources have been read.
	 */
	private boolean isInit = false;
	/**
	 * This holds the listener from the latest login call. init reports its failures through it, so
	 * login must store it before calling init.
	 */
	private Kick9ThirdLoginListener listener;

	private Kick9SinaWeiboLoginManager() {

	}

	public static Kick9SinaWeiboLoginManager getInstance() {
		if (manager == null)
			manager = new Kick9SinaWeiboLoginManager();
		return manager;
	}

	private void init(Activity context) {
		if (!isInit) {
			// getIdentifier returns 0 for a missing resource, which is reported as code -1.
			int weiboId = context.getResources().getIdentifier(
					"k9_thirdparty_sinaweibo_appid", "string",
					context.getPackageName());
			if (weiboId <= 0) {
				HashMap<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("code", -1);
				paramsMap.put("message", "k9_thirdparty_sinaweibo_appid not set");
				if (listener != null) {
					listener.onLoginFailed(paramsMap);
				}
				return;
			}
			// mAppId is set before the redirect URI check, so it stays filled in even if that
			// check fails with code -2.
			mAppId = context.getResources().getString(weiboId);

			int weiboUrlId = context.getResources().getIdentifier(
					"k9_thirdparty_sinaweibo_redirect_uri", "string",
					context.getPackageName());
			if (weiboUrlId <= 0) {
				KTLog.d(TAG, "redirect uri does not exist");
				HashMap<String, Object> paramsMap = new HashMap<String, Object>();
				paramsMap.put("code", -2);
				paramsMap.put("message", "k9_thirdparty_sinaweibo_redirect_uri not set");
				if (listener != null) {
					listener.onLoginFailed(paramsMap);
				}
				return;
			}
			REDIRECT_URL = context.getResources().getString(weiboUrlId);
			isInit = true;
		}
	}

	public void login(final Activity activity,final Handler handler, final Kick9ThirdLoginListener listener) {
		this.listener = listener;
		if (!isInit) {
			init(activity);

			// init may return without setting isInit after a resource failure, which it has
			// already reported, so the login stops here.
			if (!isInit)
				return;
		}
		// A new WeiboAuth and SsoHandler are made on every login, replacing the old ones.
		// onActivityResult always forwards to the newest handler.
		mWeiboAuth = new WeiboAuth(activity, mAppId, REDIRECT_URL, SCOPE);
		mSsoHandler = new SsoHandler(activity, mWeiboAuth);
		mSsoHandler.authorize(new WeiboAuthListener() {
					@Override
					public void onCancel() {
						KTLog.d(TAG, "auth cancelled...");
						HashMap<String, Object> paramsMap = new HashMap<String, Object>();
						paramsMap.put("code", -1);
						paramsMap.put("message", "cancelled");
						if (listener != null) {
							listener.onLoginFailed(paramsMap);
						}
					}

					@Override
					public void onComplete(Bundle values) {
						KTLog.d(TAG, "auth complete...");
						// The token is parsed from the bundle the SDK returns. If isSessionValid
						// says it isn't usable, the result is reported as "auth failed" with code
						// -1.
						mAccessToken = Oauth2AccessToken.parseAccessToken(values);

						if (mAccessToken.isSessionValid()) {
							AccessTokenKeeper.writeAccessToken(activity, mAccessToken);


							// obtain user info
						     UsersAPI mUsersAPI = new UsersAPI(mAccessToken);
						     // The token's uid string is parsed to the long that UsersAPI.show
						     // takes, and the same value is later returned as puid.
						     long uid = Long.parseLong(mAccessToken.getUid());
						     mUsersAPI.show(uid, new RequestListener() {
						         @Override
						         public void onComplete(String response) {
						             if (!TextUtils.isEmpty(response)) {
						                 LogUtil.i(TAG, response);
						                 // 调用 User#parse 将JSON串解析成User对象
						                 User user = User.parse(response);
						                 if (user != null) {
						                		 // String.valueOf of a long is never empty, so puid
						                		 // is always put into the map.
						                		 String puid = String.valueOf(uid);
						                		 String nickname = user.screen_name;
						                		 String thumb = user.avatar_large;
						                		 String gender = user.gender;
						                		 // The Weibo gender letter is mapped to the
						                		 // listener's numbers: "m" becomes 1, "f" becomes 2,
						                		 // and "n" or anything else becomes 0.
						                		 if (gender.equals("m")) {
						                			 gender = "1";
						                		 } else if (gender.equals("f")) {
						                			 gender = "2";
						                		 } else if (gender.equals("n")) {
						                			 gender = "0";
						                		 } else {
						                			 gender = "0";
						                		 }
						                		 HashMap<String,Object> paramsMap = new HashMap<String, Object>();
						                		 // Only non-empty profile fields are added. The
						                		 // handler is always added, even when it is null.
						                		 if (!TextUtils.isEmpty(puid))
						                			 paramsMap.put("puid", puid);
						                		 if (!TextUtils.isEmpty(nickname))
						                			 paramsMap.put("nickname", nickname);
						                		 if (!TextUtils.isEmpty(thumb))
						                			 paramsMap.put("thumb", thumb);
						                		 if (!TextUtils.isEmpty(gender))
						                			 paramsMap.put("gender", gender);
						                		 paramsMap.put("handler", handler);
						                		 if (listener != null) {
						                			 listener.onLoginSuccess(paramsMap);
						                		 }
						                 } else {
						                	 HashMap<String,Object> paramsMap = new HashMap<String, Object>();
						                	 paramsMap.put("code", -1);
						                	 paramsMap.put("message", "user is empty");
						                	 if (listener != null) {
						                		 listener.onLoginFailed(paramsMap);
						                	 }
						                 }
						             } else if (listener != null) {
						            	 HashMap<String,Object> paramsMap = new HashMap<String, Object>();
						            	 paramsMap.put("code", -1);
						            	 paramsMap.put("message", "response is empty");
						            	 listener.onLoginFailed(paramsMap);
						             }
						         }

						         @Override
						         public void onWeiboException(WeiboException e) {
						             // A profile lookup failure is reported as code -1, while an
						             // authorization exception below uses -3.
						             LogUtil.e(TAG, e.getMessage());
						             HashMap<String,Object> paramsMap = new HashMap<String, Object>();
						        	 paramsMap.put("code", -1);
						        	 paramsMap.put("message", e.getMessage());
						        	 if (listener != null) {
						        		 listener.onLoginFailed(paramsMap);
						        	 }
						         }
						     });
						} else {
							KTLog.d(TAG, "auth failed...");
							HashMap<String,Object> paramsMap = new HashMap<String, Object>();
			                paramsMap.put("code", -1);
			                paramsMap.put("message", "auth failed");
			                if (listener != null) {
			                	listener.onLoginFailed(paramsMap);
			                }
						}
					}

					@Override
					public void onWeiboException(WeiboException e) {
						KTLog.d(TAG, "auth failed..." + e.getMessage());
						HashMap<String,Object> paramsMap = new HashMap<String, Object>();
		                paramsMap.put("code", -3);
		                paramsMap.put("message", e.getMessage());
		                if (listener != null) {
		                	listener.onLoginFailed(paramsMap);
		                }
					}
				});
	}

	/**
	 * This revokes the token stored by AccessTokenKeeper and reports the result to the given
	 * listener, not to the stored one.
	 */
	public void logout(final Activity activity,final Handler handler,final Kick9ThirdLoginListener listener) {
		LogoutAPI api = new LogoutAPI(AccessTokenKeeper.readAccessToken(activity));
		api.logout(new RequestListener() {
			@Override
			public void onComplete(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						JSONObject obj = new JSONObject(response);
						// getString throws JSONException when the "result" key is missing, which
						// is reported as code -1, "json parse exception".
						String value = obj.getString("result");

						// The stored token is cleared only when result equals "true" ignoring
						// case. onLogoutSuccess is still called for any other value of result.
						if ("true".equalsIgnoreCase(value)) {
							AccessTokenKeeper.clear(activity);
						}
						HashMap<String,Object> map = new HashMap<String, Object>();
						map.put("activity", activity);
						map.put("handler", handler);
						if (listener != null) {
							listener.onLogoutSuccess(map);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						HashMap<String,Object> map = new HashMap<String, Object>();
						map.put("code", -1);
						map.put("message", "json parse exception");
						if (listener != null) {
							listener.onLogoutFailed(map);
						}
					}
				} else if (listener != null) {
					HashMap<String,Object> map = new HashMap<String, Object>();
					map.put("code", -1);
					map.put("message", "response is empty");
					listener.onLogoutFailed(map);
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				HashMap<String,Object> map = new HashMap<String, Object>();
				// SDK or network errors during logout use code -2, so they can be told apart from
				// empty or unparsable responses, which use -1.
				map.put("code", -2);
				map.put("message", e.getMessage());
				if (listener != null) {
					listener.onLogoutFailed(map);
				}
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// mSsoHandler is null until the first login gets past init, so earlier results are
		// ignored. The host activity has to call this for SSO through the Weibo app to finish.
		if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
	}
}
