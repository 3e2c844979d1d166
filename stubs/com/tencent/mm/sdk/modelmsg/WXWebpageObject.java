// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served), not the real SDK.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
	public String webpageUrl;
}
