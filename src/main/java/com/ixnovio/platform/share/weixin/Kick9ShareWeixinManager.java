/*
 * Sends text, image, music, video and web page shares to WeChat through the IWXAPI built in
 * setActivity, and reports the outcome to the WeixinShareListener passed into each call. One
 * shared instance holds the activity, app id and api, so setActivity has to run before any share
 * call. Until it finds the app id resource, every share method reports error code -7 and sends
 * nothing. Each share builds a media object, wraps it in a WXMediaMessage, puts that in a Req with
 * a scene taken from the item's share scope, and calls sendReq. onComplete fires as soon as
 * sendReq returns, without waiting for any reply from WeChat.
 */
package com.ixnovio.platform.share.weixin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ixnovio.platform.api.Error;
import com.ixnovio.platform.api.share.Share.WeixinShareListener;
import com.ixnovio.platform.api.share.WeixinShareItem;
import com.ixnovio.platform.api.share.WeixinShareItem.SHARE_SCOPE;
import com.ixnovio.platform.thirdlogin.KTLog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX.Req;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.URL;

public class Kick9ShareWeixinManager {
	public static final String TAG = "Kick9ShareWeixinManager";

	/**
	 * Kept in a static field, so every caller shares the activity, app id and api set by the most
	 * recent setActivity call.
	 */
	private static Kick9ShareWeixinManager manager;
	private Activity activity;
	private String mAppId;
	private WeixinShareListener listener;
	private IWXAPI api;
	/**
	 * Thumbnails are scaled to exactly 150 by 150 pixels without keeping the aspect ratio, so a
	 * 300 by 600 image becomes 150 by 150.
	 */
	private static final int THUMB_SIZE = 150;

	private Kick9ShareWeixinManager() {

	}

	public static Kick9ShareWeixinManager getInstance() {
		if (manager == null)
			manager = new Kick9ShareWeixinManager();
		return manager;
	}

	/**
	 * appId is read from the k9_weixin_share_appid string resource
	 */
	public void setActivity(Activity activity) {
		this.activity = activity;
		// getIdentifier returns 0 when the resource doesn't exist. In that case mAppId and api
		// keep their earlier values, which are null on the first call, and the share methods then
		// report -7.
		int weixinAppId = activity.getResources()
				.getIdentifier("k9_weixin_share_appid", "string",
						activity.getPackageName());
		if (weixinAppId > 0) {
			mAppId = activity.getResources().getString(weixinAppId);
			// The api is created and registered with the same id. Every sendReq below goes through
			// this object.
			api = WXAPIFactory.createWXAPI(activity, mAppId);
			api.registerApp(mAppId);
		}
	}

	public void shareTextToWeixin(WeixinShareItem item,
			WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			WXTextObject textObj = new WXTextObject();
			// The text comes from getText, while the title comes from getMessage and the
			// description from getDescription.
			textObj.text = item.getText();

			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.title = item.getMessage();
			msg.description = item.getDescription();

			Req req = new Req();
			// The transaction is the type prefix followed by the current epoch milliseconds. Two
			// shares of the same type in the same millisecond get identical values.
			req.transaction = "text" + System.currentTimeMillis();
			req.message = msg;
			// A null scope and any scope other than TIMELINE both go to WXSceneSession. Only
			// TIMELINE selects WXSceneTimeline.
			if (item.getShareScope() == null) {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			} else {
				req.scene = (item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
						: SendMessageToWX.Req.WXSceneSession);
			}
			// sendReq's return value is ignored, so onComplete is called whether or not the
			// request was handed off.
			api.sendReq(req);
			if (listener != null)
				listener.onComplete();
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}

	// shares a local image file to weixin
	public void shareImageToWeixin(WeixinShareItem item,
			WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			// decodeFile returns null for a missing or undecodable file, and that case is reported
			// as error code 1.
			Bitmap bmp = BitmapFactory.decodeFile(item.getPath());
			if (bmp == null) {
				if (listener != null) {
					Error error = new Error();
					error.setCode(1);
					error.setMessage("local path of image can not be resolved");
					listener.onError(error);
				}
			} else {
				WXImageObject imgObj = new WXImageObject(bmp);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				msg.title = item.getMessage();

				// createScaledBitmap needs the source bitmap before it is recycled, so the
				// thumbnail has to be made before bmp.recycle().
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
						THUMB_SIZE, true);
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				Req req = new Req();
				req.transaction = "img" + System.currentTimeMillis();
				req.message = msg;
				if (item.getShareScope() == null) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				} else {
					req.scene = item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession;
				}
				api.sendReq(req);
				if (listener != null)
					listener.onComplete();
			}
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}

	/**
	 * This method will download image from network every time
	 */
	public void shareImageUrlToWeixin(WeixinShareItem item,
			WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			// The request is built when the URL is non-empty, or when no listener was given. With
			// a null listener and an empty URL, the URL constructor throws inside the try, and the
			// exception is only printed.
			if (!TextUtils.isEmpty(item.getImageUrl()) || listener == null) {
				try {
					WXImageObject imgObj = new WXImageObject();
					imgObj.imageUrl = item.getImageUrl();

					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;
					msg.title = item.getMessage();

					// The image is downloaded on the calling thread only to build the thumbnail.
					// The full-size image is referenced by imageUrl rather than by pixel data.
					InputStream stream = new URL(item.getImageUrl()).openStream();
					// If the stream can't be decoded, bmp is null and createScaledBitmap throws.
					// The catch below then reports that as code -1.
					Bitmap bmp = BitmapFactory.decodeStream(stream);
					stream.close();
					Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp,
							THUMB_SIZE, THUMB_SIZE, true);
					bmp.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

					Req req = new Req();
					req.transaction = "img" + System.currentTimeMillis();
					req.message = msg;
					if (item.getShareScope() == null) {
						req.scene = SendMessageToWX.Req.WXSceneSession;
					} else {
						req.scene = (item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
								: SendMessageToWX.Req.WXSceneSession);
					}
					api.sendReq(req);
					if (listener != null)
						listener.onComplete();
				} catch (Exception e) {
					e.printStackTrace();
					if (listener != null) {
						Error error = new Error();
						error.setCode(-1);
						error.setMessage(e.getMessage());
						listener.onError(error);
					}
				}
			} else {
				// This branch runs only when the URL is empty and a listener is present, so
				// calling the listener here needs no null check.
				Error error = new Error();
				error.setCode(3);
				error.setMessage("image url should not be empty");
				listener.onError(error);
			}
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}
	
	public void shareMusicToWeixin(WeixinShareItem item, WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			// This uses the same url-or-null-listener check as the image URL share. An empty music
			// URL with a listener is reported as code 4.
			if (!TextUtils.isEmpty(item.getMusicUrl()) || listener == null) {
				WXMusicObject music = new WXMusicObject();
				music.musicUrl = item.getMusicUrl();
				
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = music;
				msg.title = item.getMessage();
				msg.description = item.getDescription();
				
				// The thumbnail is decoded from the item's local path at full size, without
				// scaling to THUMB_SIZE.
				Bitmap thumb = BitmapFactory.decodeFile(item.getPath());
				msg.thumbData = Util.bmpToByteArray(thumb, true);
				
				Req req = new Req();
				req.transaction = "music" + System.currentTimeMillis();
				req.message = msg;
				if (item.getShareScope() == null) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				} else {
					req.scene = (item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession);
				}
				api.sendReq(req);
				if (listener != null)
					listener.onComplete();
			} else {
				Error error = new Error();
				error.setCode(4);
				error.setMessage("music url should not be empty");
				listener.onError(error);
			}
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}
	
	public void shareVideoToWeixin(WeixinShareItem item, WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			if (!TextUtils.isEmpty(item.getVideoUrl()) || listener == null) {
				WXVideoObject video = new WXVideoObject();
				video.videoUrl = item.getVideoUrl();
				
				// The constructor taking the media object sets mediaObject directly, unlike the
				// text, image and music shares that assign it afterwards.
				WXMediaMessage msg = new WXMediaMessage(video);
				msg.title = item.getMessage();
				msg.description = item.getDescription();
				
				Bitmap thumb = BitmapFactory.decodeFile(item.getPath());
				msg.thumbData = Util.bmpToByteArray(thumb, true);
				
				Req req = new Req();
				req.transaction = "video" + System.currentTimeMillis();
				req.message = msg;
				if (item.getShareScope() == null) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				} else {
					req.scene = (item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession);
				}
				api.sendReq(req);
				if (listener != null)
					listener.onComplete();
			} else {
				Error error = new Error();
				// Code 5 means an empty video URL, just as 3, 4 and 6 mean empty image, music and
				// web page URLs.
				error.setCode(5);
				error.setMessage("video url should not be empty");
				listener.onError(error);
			}
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}
	
	public void shareWebPageToWeixin(WeixinShareItem item, WeixinShareListener listener) {
		if (!TextUtils.isEmpty(mAppId)) {
			if (!TextUtils.isEmpty(item.getWebPageUrl()) || listener == null) {
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = item.getWebPageUrl();
				
				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.title = item.getMessage();
				msg.description = item.getDescription();
				
				Bitmap thumb = BitmapFactory.decodeFile(item.getPath());
				msg.thumbData = Util.bmpToByteArray(thumb, true);
				
				Req req = new Req();
				req.transaction = "webpage" + System.currentTimeMillis();
				req.message = msg;
				if (item.getShareScope() == null) {
					req.scene = SendMessageToWX.Req.WXSceneSession;
				} else {
					req.scene = (item.getShareScope() == SHARE_SCOPE.TIMELINE ? SendMessageToWX.Req.WXSceneTimeline
							: SendMessageToWX.Req.WXSceneSession);
				}
				api.sendReq(req);
				if (listener != null)
					listener.onComplete();
			} else {
				Error error = new Error();
				error.setCode(6);
				error.setMessage("web page url should not be empty");
				listener.onError(error);
			}
		} else if (listener != null) {
			Error error = new Error();
			error.setCode(-7);
			error.setMessage("wechat share appid is empty");
			listener.onError(error);
		}
	}

	/**
	 * The call is only logged: the switch has only a default case, so no request code gets any
	 * handling.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		KTLog.e(TAG, "request: " + requestCode + "=== result ==="
				+ resultCode);
		switch (requestCode) {
		default:
			break;
		}
	}
}
