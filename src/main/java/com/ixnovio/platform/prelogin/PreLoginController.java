/*
 * Runs the pre-login request and turns its reply into a sequence of handler messages for the login
 * activity. getPreLoginAnnounce sends device and app identifiers, built into a PreLoginModel url,
 * through a one-off Volley queue. The reply's ver and announce values are kept in fields, and the
 * chain runs announce, then update, then login: each dispatch step either posts a message to show
 * something or falls through to the next. A missing or malformed part posts error message 5.
 * Dispatch methods use the handler stored by getPreLoginAnnounce, so they need that call to have
 * run first.
 */
package com.ixnovio.platform.prelogin;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixnovio.platform.KNPlatform;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.ixnovio.platform.channel.Channel;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.helper.PreferenceUtils;
import com.ixnovio.platform.helper.TextChecker;
import com.ixnovio.platform.helper.http.CustomVolleyRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreLoginController {
	private static final String TAG = "PreLoginController";
	
	private static PreLoginController instance;
	
    private Handler handler;
    private PreLoginModel model;
    
    /**
     * Only ever set to true by a reply; nothing resets them, so on the singleton they persist
     * across later requests.
     */
    public boolean isHiddenFacebook = false;
    public boolean isHiddenTwitter = false;
    public boolean isHiddenGooglePlus = false;
    
    /**
     * Raw JSON values from the last reply, which may be JSONObject.NULL; the dispatch methods read
     * them, including when the announcement's next button calls dispatchUpdate later.
     */
    private Object
    	ver,
    	announce;
    
    private PreLoginController() {
    }
    
    /**
     * Lazy creation is synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized PreLoginController getInstance() {
    	if (instance == null) {
    		instance = new PreLoginController();
    	}
    	return instance;
    }
    
    /**
     * The handler is stored on the singleton, so all later dispatch messages go to whichever
     * handler the latest call passed.
     */
    public void getPreLoginAnnounce(Activity context, Handler handler) {
    	this.handler = handler;
    	
    	model = new PreLoginModel();
    	model.setImei(KNPlatform.getInstance().getDeviceId());
        model.setImsi(KNPlatform.getInstance().getIMSI());
        model.setAndroidId(KNPlatform.getInstance().getAndroidId());
        model.setMac(KNPlatform.getInstance().getMacAddress());
        model.setOsVer(KNPlatform.getInstance().getOsver());
        model.setVer(String.valueOf(KNPlatform.getInstance().getAppVer()));
        model.setAppid(KNPlatform.getInstance().getAppId());
        model.setChcode(KNPlatform.getInstance().getChcode());
        model.setDeviceid(KNPlatform.getInstance().getDeviceId());
        model.setDevicename(KNPlatform.getInstance().getDeviceName());
        model.setPackageName(KNPlatform.getInstance().getPackageName());
        
        KLog.d(TAG, model.toUrl());
        
		// A fresh queue is made for each call, and both listeners stop it when the single request
		// completes.
		RequestQueue mQueue = Volley.newRequestQueue(KNPlatform.getInstance().getRootActivity().getApplicationContext());
		Response.ErrorListener errorListener = new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				// the queue serves this one request: its threads end with it
				mQueue.stop();
				// dismiss progress dialog
				handler.sendEmptyMessage(9);
				KLog.w(TAG, error.toString());
				dispatchPreLoginError();
			}
		};

		Map<String, String> params = new HashMap<String, String>();

		CustomVolleyRequest preLoginRequest = new CustomVolleyRequest(model.toUrl(), 
				params,
				new Response.Listener<JSONObject>()
				{
					@Override
					public void onResponse(JSONObject response)
					{
						mQueue.stop();
						// dismiss progress dialog
						handler.sendEmptyMessage(9);
						KLog.d(TAG, response.toString());
						parsePreLoginResponse(response);
					}
				}, errorListener);

		mQueue.add(preLoginRequest);
		mQueue.start();
		// show progress dialog
		handler.sendEmptyMessage(8);
    
    }
    
    private void parsePreLoginResponse(JSONObject response) {
    	
    	// Both keys must be present even if their values are JSON null; a reply lacking either one
    	// goes straight to the error message.
    	if( response.has("ver") && response.has("announce") ) {
    		
    		if( response.has("hide_fb") ) {
    			// Only the value "1" hides the button; a numeric 1 also matches, because optString
    			// turns it into "1".
    			if( response.optString("hide_fb").equals("1") ) {
    				this.isHiddenFacebook = true;
    			}
    		}
    		if( response.has("hide_tw") ) {
    			if( response.optString("hide_tw").equals("1") ) {
    				this.isHiddenTwitter = true;
    			}
    		}
    		if( response.has("hide_gp") ) {
    			if( response.optString("hide_gp").equals("1") ) {
    				this.isHiddenGooglePlus = true;
    			}
    		}
    		
	    	try {
				// The values are stored before dispatching, so a later dispatchUpdate can still
				// read ver.
				ver = response.get("ver");
				announce = response.get("announce");
				dispatchAnnounce();
			} catch (JSONException e) {
				dispatchPreLoginError();
				e.printStackTrace();
			}
    	} else {
    		dispatchPreLoginError();
    	}
        
    }
    

    public void dispatchAnnounce() {
    	// JSONObject.NULL equals null, so a null announce skips straight to the update check just
    	// as a missing field would.
    	if( announce != null && !announce.equals(null) ) {
    		
    		JSONObject announceJson = (JSONObject)announce;
    		if( announceJson.has("isskip") && announceJson.has("content") ) {
    			try {
    				// getString throws when title or url is absent, so those keys are required
    				// too, and a missing one ends in the error message.
    				String 	content = announceJson.getString("content"),
    						isskip = announceJson.getString("isskip"),
    						title = announceJson.getString("title"),
    						url = announceJson.getString("url");
    				
    				boolean isSkip = isskip.equals("1");
    				
        			// A skippable announcement with empty text is not shown at all; the flow moves
        			// on to the version check.
        			if( isSkip && TextUtils.isEmpty(content) ) {
        				dispatchUpdate();
        			} else {
        				
        				Bundle bundle = new Bundle();
            			bundle.putBoolean("isskip", isSkip);
            			
            			// A valid url takes priority: message 4 carries isskip and url, and
            			// otherwise message 3 carries isskip, content and title.
            			if( TextChecker.isUrl(url) ) {
            				bundle.putString("url", url);
            				Message msg = handler.obtainMessage();
            				// announce shown as a web page
                    		msg.what = 4;
                    		msg.setData(bundle);
                    		handler.sendMessage(msg);
            			} else {
            				if( content == null ) content = "";
            				bundle.putString("content", content);
            				
            				if( title == null ) title = "";
            				bundle.putString("title", title);
            				
                    		Message msg = handler.obtainMessage();
                    		// announce shown as text
                    		msg.what = 3;
                    		msg.setData(bundle);
                    		handler.sendMessage(msg);
            			}
        			}
    			} catch (JSONException e) {
    				e.printStackTrace();
    				dispatchPreLoginError();
    			}
    		} else {
    			dispatchPreLoginError();
    		}
    		
    	} else {
    		dispatchUpdate();
    	}
    }
    
    public void dispatchUpdate() {
    	// As with announce, a missing or null ver means no update step, and the flow goes on to
    	// login.
    	if( ver != null && !ver.equals(null) ) {
    		
    		JSONObject verJson = (JSONObject)ver;
    		if( verJson.has("isforce") && verJson.has("info") ) {
    			Bundle bundle = new Bundle();
    			try {
    				String info = verJson.getString("info");
    				// For example, isforce "1" gives a forced update, while "0" or any other value
    				// gives an optional one.
    				bundle.putBoolean("isForce", verJson.getString("isforce").equals("1"));
    				bundle.putString("info", info);
    				Message msg = handler.obtainMessage();
    				// text update info vs. update info given as a url
    				if( !TextChecker.isUrl(info) ) {
    					msg.what = 2;
    				} else {
    					msg.what = 10;
    				}
    				
    				msg.setData(bundle);
    				handler.sendMessage(msg);
    				
    			} catch (JSONException e) {
    				e.printStackTrace();
    				dispatchPreLoginError();
    			}
    		} else {
    			dispatchPreLoginError();
    		}
    		
    	} else {
    		dispatchLogin();
    	}
    }
    
    public void dispatchLogin() {
    	
    	// Missing preferences come back as empty strings, which the empty-token check below relies
    	// on.
    	final String token = PreferenceUtils.loadString(KNPlatform.getInstance().getRootActivity(), "login_token", "");
		final String uid = PreferenceUtils.loadString(KNPlatform.getInstance().getRootActivity(), "user_id", "");
		
		Channel channel = new Channel();
		// Only the placeholder channel pid uses the saved token; any other pid sends -1 whatever
		// the token is.
		if( channel.getPid().equals("kick9_channel_place_holder") ) {
			if( TextUtils.isEmpty(token) ) {
				// No saved token sends 1; otherwise message 0 carries the token and the uid, which
				// may be empty.
				handler.sendEmptyMessage(1);
			} else {
	    		Message msg = handler.obtainMessage();
	    		msg.what = 0;
	    		Bundle bundle = new Bundle();
	    		bundle.putString("token", token);
	    		bundle.putString("uid", uid);
	    		msg.setData(bundle);
	    		handler.sendMessage(msg);
			}
		} else {
			handler.sendEmptyMessage(-1);
		}
    }
    
    /**
     * Every failure in the pre-login chain reports through this one message code.
     */
    private void dispatchPreLoginError() {
    	handler.sendEmptyMessage(5);
    }
}
