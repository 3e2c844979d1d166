/*
 * Holds the AIR extension context: it exposes the ActionScript-callable functions by name and
 * forwards Android activity lifecycle changes to the platform SDK. The constructor registers this
 * object with the AIR activity wrapper for activity results and state changes, and dispose removes
 * both registrations. Between the two, each lifecycle change reaches the SDK and is echoed to
 * ActionScript as a status event.
 */
package com.evlavan.kick9platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.ixnovio.platform.KNPlatform;

import java.util.HashMap;
import java.util.Map;

public class Kick9PlatformContext extends FREContext implements ActivityResultCallback, StateChangeCallback  {
	/**
	 * Wrapper this context is registered with. Dispose sets it to null, and the null check there
	 * makes a second dispose do nothing.
	 */
	private AndroidActivityWrapper aaw;
	
    public Kick9PlatformContext()
    {
    	Log.e("kickLog","Kick9PlatformSDKContext");
    	aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
    	Log.e("kickLog","GetAndroidActivityWrapper");
    	aaw.addActivityResultListener(this); 
    	Log.e("kickLog","addActivityResultListener");
    	aaw.addActivityStateChangeListner(this);
    }
    
	@Override
    public void dispose() {
    	if ( aaw != null) {
    		aaw.removeActivityResultListener(this);
    		aaw.removeActivityStateChangeListner(this);
    		aaw = null;
    	}
    }
	
	@Override
	public Map<String, FREFunction> getFunctions() {
		Log.e("kickLog","getFunctions");
		// Each call builds a fresh map of new function objects. The keys are the names
		// ActionScript passes to call, e.g. "dashboard" reaches DashboardFun.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("init", new InitFunction());
        functionMap.put("login", new LoginFun());
        functionMap.put("recharge", new RechargeFun());
        functionMap.put("submitExtras", new SubmitExtras());		
        functionMap.put("exit", new ExitFun());
        functionMap.put("dashboard", new DashboardFun());
        functionMap.put("people", new PeopleFun());
        functionMap.put("localNotification", new LocalNotificationFun());
        functionMap.put("shareWechat", new ShareWechat());
        functionMap.put("shareWeibo", new ShareWeibo());
        functionMap.put("shareQQ", new ShareQQ());
        return functionMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState state) {
		// Every state except RESTARTED is first passed to the matching SDK lifecycle method and
		// then reported as an ACTIVITY_STATE_* event; RESTARTED is only reported.
		switch (state) {
        case STARTED:
        	KNPlatform.getInstance().onStart();
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_STARTED, "");
            break;
        case RESTARTED:
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_RESTARTED, "");
            break;
        case RESUMED:
        	// Resume is the only forwarded call that needs the activity, which is taken from this
        	// context.
        	KNPlatform.getInstance().onResume(getActivity());
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_RESUMED, "");
            break;
        case PAUSED:
        	KNPlatform.getInstance().onPause();
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_PAUSED, "");
            break;
        case STOPPED:
        	KNPlatform.getInstance().onStop();
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_STOPPED, "");
            break;
        case DESTROYED:
        	KNPlatform.getInstance().onDestory();
            dispatchStatusEventAsync(Kick9PlatformEvents.ACTIVITY_STATE_DESTROYED, "");
            break;  
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration arg0) {
		
	}

}
