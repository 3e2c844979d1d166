/*
 * Schedules a local notification through the platform SDK. When it fires, the listener shows an
 * alert dialog on the AIR activity and reports the callback params to ActionScript. Seven
 * arguments are read in order: title, message, bar message, callback params, notify id, interval
 * and dialog title. Message and dialog title are final so the listener can still use them when it
 * runs later.
 */
package com.evlavan.kick9platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.notification.LocalNotification;
import com.ixnovio.platform.api.notification.LocalNotificationItem;
import com.ixnovio.platform.api.notification.LocalNotificationListener;
import com.ixnovio.platform.sdk.R;

public class LocalNotificationFun implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			final LocalNotificationItem mLocalNotificationItem = new LocalNotificationItem();
			String title = args[0].getAsString();
			final String message = args[1].getAsString();
			String barMessage = args[2].getAsString();
			String callbackParams = args[3].getAsString();
			int notifyId = args[4].getAsInt();
			// Read as an int and widened to long, so the interval can never exceed the int range.
			long interval = args[5].getAsInt();
			final String callbackTitle = args[6].getAsString();
			
			mLocalNotificationItem.setTitle(title);
			mLocalNotificationItem.setMessage(message);
			mLocalNotificationItem.setBarMessage(barMessage);
			mLocalNotificationItem.setInterval(interval);
			mLocalNotificationItem.setCallbackParams(callbackParams);
			mLocalNotificationItem.setNotifyId(notifyId);
			
			LocalNotification.set(mLocalNotificationItem, new LocalNotificationListener() {

		        @Override
		        public void onNotified(final String callbackParams) {
		            Activity mainActivity = context.getActivity();
		            //获取当前app的所有信息，我们设置成当前app的icon为alertdialog的icon
		            PackageManager pm = mainActivity.getPackageManager();
		            ApplicationInfo appInfo = null;
		            int iconResourceId = 0;
		            // A failed lookup leaves the icon id at 0 and is reported as ERROR, but the
		            // dialog is still shown.
		            try {
		                appInfo = pm.getApplicationInfo(mainActivity.getPackageName(), 0);
		                iconResourceId = appInfo.icon;
		            } catch (PackageManager.NameNotFoundException e) {
		            	context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
		    	        e.printStackTrace();  
		            }
		            AlertDialog.Builder builder = (new AlertDialog.Builder(mainActivity)).setTitle(callbackTitle).setMessage(message);
		            // Zero, from a failed lookup or an app without an icon, falls back to a
		            // drawable bundled with the SDK.
		            if (iconResourceId <= 0) {
		                iconResourceId = R.drawable.k9_dashboard_tab_games_landscape;
		            }
		            
		            //将dialog显示在当前app的主界面上
		            Dialog alertDialog = builder.setIcon(iconResourceId).setNegativeButton("OK", null).create();
		            alertDialog.show();
		            // The callbackParams sent here is the value the SDK hands back, which shadows
		            // the one read from the arguments.
		            context.dispatchStatusEventAsync(Kick9PlatformEvents.GET_LOCAL_NOTIFICATION_COMPLETE, callbackParams);
		        }
		    });
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
