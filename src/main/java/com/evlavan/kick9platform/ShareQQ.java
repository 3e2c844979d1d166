/*
 * Shares an image-and-text item to QQ, Qzone or both, using five ActionScript arguments: app name,
 * title, summary, target URL and a share-way number. QQ and Qzone have separate listeners and
 * separate success and fail events, so a share to both can yield two results in any combination.
 */
package com.evlavan.kick9platform;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.ixnovio.platform.api.share.QQShareItem;
import com.ixnovio.platform.api.share.Share;

import java.util.ArrayList;

public class ShareQQ implements FREFunction {

	@Override
	public FREObject call(final FREContext context, FREObject[] args) {
		
		try{
			String appName = args[0].getAsString();
			String title = args[1].getAsString();
			String summary = args[2].getAsString();
			String targetUrl = args[3].getAsString();
			int shareWay = args[4].getAsInt();
			
			QQShareItem qqShareItem = new QQShareItem();
			qqShareItem.setAppName(appName);
			qqShareItem.setTitle(title);
			qqShareItem.setSummary(summary);
			qqShareItem.setTargetUrl(targetUrl);	               
			
			ArrayList<String> imgPathList = new ArrayList<String>();
			//SDK提供的多图分享是放图片的http地址
			imgPathList.add("http://simg.sinajs.cn/blog7style/images/common/share.gif" );
			// The share type is fixed here; no argument chooses it.
			qqShareItem.setShareType(com.ixnovio.platform.api.share.QQShareItem.SHARE_TYPE.QQImageTextShare);
			// Share way 1 sends to QQ only and 2 to Qzone only. Any other value, e.g. 0 or 3,
			// sends to both, because each branch runs unless the other way was chosen.
			if(shareWay!=2){
				Share.shareToQQ(qqShareItem, new Share.QQShareListener() {
				
			        @Override
			        public void onError(com.ixnovio.platform.api.Error error) {
			            // The fail payload is the SDK error code as decimal text.
			            context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_QQ_FAIL, Integer.toString(error.getCode()));
			        }

			        @Override
			        public void onComplete() {
			        	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_QQ_SUCCESS,"");
			        }
			    });
			}
			if(shareWay!=1){
				Share.shareToQzone(qqShareItem, new Share.QzoneShareListener() {
				
			        @Override
			        public void onError(com.ixnovio.platform.api.Error error) {
			        	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_QQZONE_FAIL,Integer.toString(error.getCode()));
			        }

			        @Override
			        public void onComplete() {
			        	context.dispatchStatusEventAsync(Kick9PlatformEvents.SHARED_QQZONE_SUCCESS,"");
			        }
			    });
			}
		}catch( Exception e ){
			context.dispatchStatusEventAsync(Kick9PlatformEvents.ERROR, e.getMessage());
	        e.printStackTrace();            
		}
		return null;
	}

}
