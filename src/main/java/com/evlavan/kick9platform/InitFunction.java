/*
 * Starts the platform SDK from ActionScript. It replays the onCreate, onStart and onResume
 * lifecycle calls on the AIR activity, then builds an init configuration from the arguments and
 * calls init. The arguments are appId, appKey, an optional region code and an optional server
 * mode. Missing optional arguments fall back to CN and SANDBOX.
 */
package com.evlavan.kick9platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.KNPlatform;

public class InitFunction implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		try{
			Log.e("kickLog","=============01============");
			//初始化SDK
			KNPlatform.getInstance().onCreate(context.getActivity());
			KNPlatform.getInstance().onStart();
			KNPlatform.getInstance().onResume(context.getActivity());
			Log.e("kickLog","=============02============");
			KNInitConfiguration initConfiguration = new KNInitConfiguration();
			initConfiguration.setAppId(args[0].getAsString());
			initConfiguration.setAppKey(args[1].getAsString());
			// Region codes 1 to 5 map to CN, TC, US, KR and JP. Any other number, e.g. 7, leaves
			// the CN default, and so does passing only two arguments.
			KNInitConfiguration.KNPlatformRegion realregion = KNInitConfiguration.KNPlatformRegion.CN;
			if( args.length >= 3 ){
				int region = args[2].getAsInt();
				switch(region){
				case 1:realregion=KNInitConfiguration.KNPlatformRegion.CN;break;
				case 2:realregion=KNInitConfiguration.KNPlatformRegion.TC;break;
				case 3:realregion=KNInitConfiguration.KNPlatformRegion.US;break;
				case 4:realregion=KNInitConfiguration.KNPlatformRegion.KR;break;
				case 5:realregion=KNInitConfiguration.KNPlatformRegion.JP;break;
				}
				
			}
			initConfiguration.setRegion(realregion);//这里可以决定用哪个服务器进行初始化操作
			KNInitConfiguration.KNPlatformServerMode serverMode = KNInitConfiguration.KNPlatformServerMode.SANDBOX;
			// Only mode 1 selects PRODUCTION; 0, 2 or any other value keeps SANDBOX.
			if( args.length >= 4 ){
				int mode = args[3].getAsInt();
				if(mode == 1){
					serverMode = KNInitConfiguration.KNPlatformServerMode.PRODUCTION;
				}
			}
			initConfiguration.setServerMode(serverMode);
			KNPlatform.getInstance().init(context.getActivity(), initConfiguration);
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
