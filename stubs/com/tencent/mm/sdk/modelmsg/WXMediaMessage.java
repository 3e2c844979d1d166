// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMediaMessage {
	/** A message's content: puts its fields into the extras handed to the WeChat app. */
	public interface MediaObject {
		void toBundle(Bundle extras);
	}

	public MediaObject mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;

	public WXMediaMessage() {
	}

	public WXMediaMessage(MediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
