package com.ixnovio.platform.share.weixin;

import android.graphics.Bitmap;

public class Util {

	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		throw new UnsupportedOperationException("sharing issue");
	}
}
