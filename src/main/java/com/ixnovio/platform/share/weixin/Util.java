/*
 * Converts a bitmap to PNG bytes and can recycle it afterwards.
 */
package com.ixnovio.platform.share.weixin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

	/**
	 * The bitmap as PNG bytes; no bitmap (a thumbnail path that does not decode) gives no bytes.
	 */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		// Recycling comes after compress because the bytes are already in the stream; the caller
		// must not use the bitmap afterwards.
		if (needRecycle) {
			bitmap.recycle();
		}
		return output.toByteArray();
	}
}
