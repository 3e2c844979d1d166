/*
 * Shares to WeChat using four ActionScript arguments: text, message, description and image URL.
 * The item is always sent as a TEXT share to the TIMELINE scope. The listener answers with
 * SHARED_WECHAT_SUCCESS, or SHARED_WECHAT_FAIL carrying the numeric error code.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.share.Share;
import com.ixnovio.platform.api.share.WeixinShareItem;

public class ShareWechat implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			String text = args[0].getAsString();
			String message = args[1].getAsString();
			String description = args[2].getAsString();
			String imageUrl = args[3].getAsString();			
			// All four arguments are read before the item is built, so a missing one throws and is
			// reported as ERROR before any share starts.
			WeixinShareItem mWeixinShareItem = new WeixinShareItem();					
			mWeixinShareItem.setText(text);
			mWeixinShareItem.setMessage(message);
			mWeixinShareItem.setDescription(description);
			mWeixinShareItem.setImageUrl(imageUrl);
			
            //set share type
            mWeixinShareItem.setShareType(WeixinShareItem.SHARE_TYPE.TEXT);
			// Scope and type are fixed here; no argument chooses them.
			mWeixinShareItem.setShareScope(WeixinShareItem.SHARE_SCOPE.TIMELINE);			
			Share.shareToWeixin(mWeixinShareItem, new Share.WeixinShareListener() {
				
	            /**
	             * @param error The reason of error
	             */
	            @Override
	            public void onError(com.ixnovio.platform.api.Error error) {
	            	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_WECHAT_FAIL,Integer.toString(error.getCode()));
	            }
	
	            @Override
	            public void onComplete() {
	            	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_WECHAT_SUCCESS,"");
	            }
	        });
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
