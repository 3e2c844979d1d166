/*
 * Shares game content to Weixin, QQ, Qzone and Sina Weibo and reports the outcome to a listener
 * per target. Weixin shares go to the Weixin share manager by the item's type; QQ and Qzone build
 * the same Bundle from a QQShareItem and send it through a Tencent instance made from the app id
 * in the resources, the SDK's callbacks turned into listener calls; Weibo builds a multi-message
 * and reports whether the request was sent. Every share runs on the root activity.
 */
package com.ixnovio.platform.api.share;

import android.app.Activity;
import android.os.Bundle;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.api.Error;
import com.ixnovio.platform.resource.KNPlatformResource;
import com.ixnovio.platform.share.weixin.Kick9ShareWeixinManager;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class Share {

	public interface WeixinShareListener {
		public void onError(Error error);

		public void onComplete();
	}

	public interface QQShareListener {
		public void onError(Error error);

		public void onComplete();
	}

	public interface QzoneShareListener {
		public void onError(Error error);

		public void onComplete();
	}

	public interface SinaweiboShareListener {
		public void onError(Error error);

		public void onComplete();
	}

	public static void shareToWeixin(WeixinShareItem item, WeixinShareListener listener) {
		Kick9ShareWeixinManager manager = Kick9ShareWeixinManager.getInstance();
		// Each SHARE_TYPE value has its own manager call; item and listener are passed on as they
		// are.
		switch (item.getShareType()) {
		case TEXT:
			manager.shareTextToWeixin(item, listener);
			break;
		case IMAGE:
			manager.shareImageToWeixin(item, listener);
			break;
		case IMAGE_URL:
			manager.shareImageUrlToWeixin(item, listener);
			break;
		case MUSIC:
			manager.shareMusicToWeixin(item, listener);
			break;
		case VIDEO:
			manager.shareVideoToWeixin(item, listener);
			break;
		case WEBPAGE:
			manager.shareWebPageToWeixin(item, listener);
			break;
		}
	}

	public static void shareToQQ(QQShareItem item, QQShareListener listener) {
		Activity activity = KNPlatform.getInstance().getRootActivity();
		Bundle params = qqParams(item);
		// The SDK's default kind of QQ share, image and text, so title, summary and target URL are
		// all sent.
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		tencent(activity).shareToQQ(activity, params, uiListener(listener));
	}

	public static void shareToQzone(QQShareItem item, final QzoneShareListener listener) {
		Activity activity = KNPlatform.getInstance().getRootActivity();
		Bundle params = qqParams(item);
		// Qzone takes the same keys as QQ; only the type key differs.
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		// The Qzone listener is wrapped as a QQShareListener so that one uiListener adapter serves
		// both.
		tencent(activity).shareToQzone(activity, params, uiListener(new QQShareListener() {
			@Override
			public void onError(Error error) {
				listener.onError(error);
			}

			@Override
			public void onComplete() {
				listener.onComplete();
			}
		}));
	}

	public static void shareToSinaweibo(SinaweiboShareItem item, SinaweiboShareListener listener) {
		Activity activity = KNPlatform.getInstance().getRootActivity();
		// The app id comes from the string resource k9_thirdparty_sinaweibo_appid; registerApp is
		// called before sendRequest on each share.
		IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity,
				KNPlatformResource.getInstance().getString(activity, "k9_thirdparty_sinaweibo_appid"));
		api.registerApp();
		WeiboMultiMessage message = new WeiboMultiMessage();
		message.textObject = new TextObject();
		message.textObject.text = item.getText();
		message.imageObject = new ImageObject();
		message.imageObject.imagePath = item.getImage();
		VideoObject media = new VideoObject();
		media.title = item.getTitle();
		media.description = item.getDescription();
		media.thumbUrl = item.getThumbUrl();
		media.actionUrl = item.getActionUrl();
		media.dataUrl = item.getDataUrl();
		media.dataHdUrl = item.getDataHdUrl();
		media.duration = item.getDuration();
		media.defaultText = item.getDefaultText();
		message.mediaObject = media;
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// The current time in milliseconds gives each request its own transaction id.
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = message;
		// The listener is told at once from the return of sendRequest, with no later callback from
		// Weibo.
		if (api.sendRequest(request)) {
			listener.onComplete();
		} else {
			listener.onError(new Error(-1, "weibo share not sent"));
		}
	}

	/**
	 * Asks Tencent.createInstance on each share with the app id from k9_thirdparty_qq_appid.
	 */
	private static Tencent tencent(Activity activity) {
		return Tencent.createInstance(KNPlatformResource.getInstance().getString(activity, "k9_thirdparty_qq_appid"),
				activity);
	}

	/** The image-and-text share of the item, the only QQShareItem.SHARE_TYPE. */
	private static Bundle qqParams(QQShareItem item) {
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, item.getTitle());
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, item.getSummary());
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, item.getTargetUrl());
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, item.getAppName());
		return params;
	}

	/**
	 * Cancel counts as an error with code -1 and message "cancelled"; the SDK's response object on
	 * completion is dropped.
	 */
	private static IUiListener uiListener(final QQShareListener listener) {
		return new IUiListener() {
			@Override
			public void onComplete(Object response) {
				listener.onComplete();
			}

			@Override
			public void onError(UiError uiError) {
				// UiError's code and message pass through unchanged.
				listener.onError(new Error(uiError.errorCode, uiError.errorMessage));
			}

			@Override
			public void onCancel() {
				listener.onError(new Error(-1, "cancelled"));
			}
		};
	}
}
