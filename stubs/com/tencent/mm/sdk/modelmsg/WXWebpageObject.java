// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

import android.os.Bundle;

public class WXWebpageObject implements WXMediaMessage.MediaObject {
	public String webpageUrl;

	@Override
	public void toBundle(Bundle extras) {
		extras.putString("webpageUrl", webpageUrl);
	}
}
