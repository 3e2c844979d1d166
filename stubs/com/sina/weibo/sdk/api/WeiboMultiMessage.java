// Stand-in for the Sina Weibo SDK (share), not the real SDK.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
	public VideoObject mediaObject;
}
