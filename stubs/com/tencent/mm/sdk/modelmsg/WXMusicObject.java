// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXMusicObject implements WXMediaMessage.MediaObject {
	public String musicUrl;

	@Override
	public void toBundle(Bundle extras) {
		extras.putString("musicUrl", musicUrl);
	}
}
