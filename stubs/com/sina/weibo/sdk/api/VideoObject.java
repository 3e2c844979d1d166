// Stand-in for the Sina Weibo SDK (share), not the real SDK.
package com.sina.weibo.sdk.api;

public class VideoObject {
	public String title;
	public String description;
	public String thumbUrl;
	public String actionUrl;
	public String dataUrl;
	public String dataHdUrl;
	public int duration;
	public String defaultText;
}
