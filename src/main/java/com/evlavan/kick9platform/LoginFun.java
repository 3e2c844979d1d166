/*
 * Registers the platform callback that turns login, logout and game-close notifications into
 * status events, then starts login. The callback is set before login so the login result has a
 * receiver. Each call sets the callback again, bound to the context of that call.
 */
package com.evlavan.kick9platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.KNPlatformListener;

import java.util.HashMap;
import java.util.Map;

public class LoginFun implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			KNPlatform.getInstance().setKNPlatformCallback(new KNPlatformListener.PlatformCallback() {
				
		        /**
		         * FinishLogin() get called while user click login button and finish login
		         */
		        @Override
		        public void finishLogin(String uid, String nickname, String sessionId) {
		        	// The three values travel as one JSON object string, e.g.
		        	// {"uid":"7","nickname":"a","sessionId":"s"}. Key order in the output is not
		        	// fixed, because the values come from a HashMap.
		        	Map<String, String> map = new HashMap<String, String>();
		        	map.put("uid",uid);
		        	map.put("nickname",nickname);
		        	map.put("sessionId",sessionId );
		        	
		        	org.json.JSONObject jsonData = new org.json.JSONObject(map);
		        	String dataStr = jsonData.toString();
		        	
		            context.dispatchStatusEventAsync(Kick9PlatformEvents.FINISH_LOGIN,dataStr);
		        }

		        /**
		         * finishLogout()  get called while user finish logout
		         */
		        @Override
		        public void finishLogout() {
		        	// Logout and game close carry no data, so an empty string is sent.
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.FINISH_LOGOUT,"");
		        }

		        /**
		         * finishGame() get called while user click close game button in dashboard
		         */
		        @Override
		        public void finishGame() {
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.FINISH_GAME,"");
		        }
		    });
	        Log.e("kickLog","=============2============");
	        KNPlatform.getInstance().login();
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
