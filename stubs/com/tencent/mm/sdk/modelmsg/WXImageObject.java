// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * The Bitmap constructor stores lossless PNG bytes in imageData, leaving imageUrl null.
 */
public class WXImageObject implements WXMediaMessage.MediaObject {
	public String imageUrl;
	public byte[] imageData;

	public WXImageObject() {
	}

	public WXImageObject(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		imageData = output.toByteArray();
	}

	@Override
	public void toBundle(Bundle extras) {
		extras.putString("imageUrl", imageUrl);
		extras.putByteArray("imageData", imageData);
	}
}
