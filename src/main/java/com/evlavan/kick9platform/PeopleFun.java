/*
 * Fetches a user profile through the platform SDK and sends it to ActionScript as JSON. A
 * non-empty first argument looks up that user id, and null or empty fetches the logged-in user.
 * Both paths share one listener, which reports failure as ERROR with the numeric error code.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.people.User;

import java.util.HashMap;
import java.util.Map;

public class PeopleFun implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{			
			String kuid = args[0].getAsString();			
			
			com.ixnovio.platform.api.people.People.GetPeopleListener listener = new com.ixnovio.platform.api.people.People.GetPeopleListener() {
			
		        @Override
		        public void onError(com.ixnovio.platform.api.Error error) {
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR,Integer.toString(error.getCode()));
		        }

		        @Override
		        public void onComplete(User user) {
		        	// The five profile fields become one JSON object string, sent as
		        	// GET_USER_INFO_COMPLETE.
		        	Map<String, String> map = new HashMap<String, String>();
		        	map.put("userId",user.getUserId());
		        	map.put("nickname",user.getNickname());
		        	map.put("sex",user.getSex() );
		        	map.put("birthday",user.getBirthday() );
		        	map.put("thumb",user.getThumb() );
		        	
		        	org.json.JSONObject jsonData = new org.json.JSONObject(map);
		        	String dataStr = jsonData.toString();
		        	
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.GET_USER_INFO_COMPLETE, dataStr);
		        }
		    };
			// The null check comes first so that an absent string does not throw before the
			// fallback to the current user.
			if(kuid!=null&&!kuid.isEmpty()){
				com.ixnovio.platform.api.people.People.getUser(kuid, listener);
			}else{
				com.ixnovio.platform.api.people.People.getCurrentUser(listener);
			}		    
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();
		}
		return null;
	}

}
