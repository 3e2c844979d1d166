/*
 * Starts a direct game-coin purchase for an order id and a product id passed from ActionScript.
 * The listener sends CHARGE_COMPLETE with the string the SDK returns, or CHARGE_ERROR with the
 * numeric error code. Exceptions raised while setting up or starting the request go out as the
 * generic ERROR event.
 */
package com.evlavan.kick9platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.charge.Charge;
import com.ixnovio.platform.api.charge.ChargeItem;

public class RechargeFun implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {		
		try{
			Log.e("kickLog","=============called recahrge============");
			ChargeItem chargeItem = new ChargeItem();
			// The first argument is the order id and the second the product id; with fewer than
			// two, the call throws and ends as ERROR.
			String orderId = args[0].getAsString();
			String productId = args[1].getAsString();
			chargeItem.setOrderId(orderId);
			chargeItem.setProductId(productId);			
			Charge.directChargeForGameCoin(chargeItem, new Charge.DirectChargeListener() {				
				@Override
				public void onError(com.ixnovio.platform.api.Error error) {
					context.dispatchStatusEventAsync(Kick9PlatformEvents.CHARGE_ERROR,Integer.toString(error.getCode()));
				}

				@Override
				public void onComplete(String s) {
					context.dispatchStatusEventAsync(Kick9PlatformEvents.CHARGE_COMPLETE,s);
				}
			});
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
