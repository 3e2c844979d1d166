package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.dashboard.Dashboard;

/**
 * Runs one dashboard action named by the first argument. An unrecognised name does nothing and
 * reports no error. The return value is always null.
 */
public class DashboardFun implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		try{
			// A missing first argument or a null string throws here, and the throw is sent as an
			// ERROR event with the exception message.
			String funType = args[0].getAsString();
			if(funType.equals("showDashboardButton")){//show the dashboard button on the screen
	            Dashboard.showDashboardButton();
	        }else if(funType.equals("hideDashboardButton")){//hide the dashboard button
	            Dashboard.hideDashboardButton();
	        }else if(funType.equals("launchUserProfile")){//launch the UI of user profile
	            Dashboard.launchUserProfile();
	        }else if(funType.equals("launchFeedbackPage")){//launch the UI of feedback page
	            Dashboard.launchFeedbackPage();
	        }else if(funType.equals("launchCustomServiceChatRoom")){//launch the custom service chat room
	            Dashboard.launchCustomServiceChatRoom();
	        }else if(funType.equals("launchSystemMessage")){//launch system message page
	            Dashboard.launchSystemMessage();
	        }
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;		
	}

}
