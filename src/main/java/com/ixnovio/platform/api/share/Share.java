package com.ixnovio.platform.api.share;

import com.ixnovio.platform.api.Error;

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
		throw new UnsupportedOperationException("sharing issue");
	}

	public static void shareToQQ(QQShareItem item, QQShareListener listener) {
		throw new UnsupportedOperationException("sharing issue");
	}

	public static void shareToQzone(QQShareItem item, QzoneShareListener listener) {
		throw new UnsupportedOperationException("sharing issue");
	}

	public static void shareToSinaweibo(SinaweiboShareItem item, SinaweiboShareListener listener) {
		throw new UnsupportedOperationException("sharing issue");
	}
}
