// Stand-in for the Sina Weibo SDK (share), not the real SDK.
package com.sina.weibo.sdk.api;

public class ImageObject {
	public String imagePath;
}
