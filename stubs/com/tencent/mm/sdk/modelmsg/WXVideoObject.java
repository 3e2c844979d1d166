// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

public class WXVideoObject {
	public String videoUrl;
}
