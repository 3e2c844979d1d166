/*
 * Shares to Sina Weibo using ten positional ActionScript arguments, copied one to one into the
 * share item, then relays the result as SHARED_WEIBO_SUCCESS, or SHARED_WEIBO_FAIL with the
 * numeric error code. The order is text, title, description, thumb URL, image, action URL, data
 * URL, HD data URL, duration and default text.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.share.Share;
import com.ixnovio.platform.api.share.SinaweiboShareItem;

public class ShareWeibo implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			// With fewer than ten arguments, the call throws at the first missing index, before
			// any share starts.
			String text = args[0].getAsString();
			String title = args[1].getAsString();
			String description = args[2].getAsString();
			String thumbUrl = args[3].getAsString();
			String image = args[4].getAsString();
			String actionUrl = args[5].getAsString();
			String dataUrl = args[6].getAsString();
			String dataHdUrl = args[7].getAsString();	
			// The ninth argument must be a number; if it is not, getAsInt throws and the whole
			// call ends as ERROR.
			int duration = args[8].getAsInt();
			String defaultText = args[9].getAsString();
			
			SinaweiboShareItem sinaweiboShareItem = new SinaweiboShareItem();
			sinaweiboShareItem.setText(text);
			sinaweiboShareItem.setTitle(title);
			sinaweiboShareItem.setDescription(description);
			sinaweiboShareItem.setThumbUrl(thumbUrl);            
			sinaweiboShareItem.setImage(image);
			sinaweiboShareItem.setActionUrl(actionUrl);
			sinaweiboShareItem.setDataUrl(dataUrl);                
			sinaweiboShareItem.setDataHdUrl(dataHdUrl);
			sinaweiboShareItem.setDuration(duration);
			sinaweiboShareItem.setDefaultText(defaultText);                
			
			Share.shareToSinaweibo(sinaweiboShareItem, new Share.SinaweiboShareListener() {
			
		        @Override
		        public void onError(com.ixnovio.platform.api.Error error) {
		            context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_WEIBO_FAIL,Integer.toString(error.getCode()));
		        }

		        @Override
		        public void onComplete() {
		        	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_WEIBO_SUCCESS,"");
		        }
		    });
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
