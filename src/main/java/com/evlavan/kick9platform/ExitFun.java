/*
 * Asks the platform SDK to exit and passes its answer to ActionScript. The SDK either reports that
 * the exit happened, sent as EXIT, or asks for a confirm dialog, sent as EXIT_DIALOG; an exception
 * while starting the request becomes ERROR.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.KNPlatformListener;

public class ExitFun implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			KNPlatform.getInstance().exit(new KNPlatformListener.ExitCallback() {
		        @Override
		        public void onExit() {
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.EXIT, "");
		        }

		        @Override
		        public void onComfirmDialogNeeded() {		        	
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.EXIT_DIALOG, "");
		        }		      
		    });
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
