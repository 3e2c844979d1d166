/*
 * The content of a share to QQ or Qzone: Share.qqParams copies title, summary, target URL and app
 * name into the SDK's Bundle; shareType holds the one kind there is and is not read by Share.
 */
package com.ixnovio.platform.api.share;

public class QQShareItem {
	public enum SHARE_TYPE {
		QQImageTextShare
	}

	private String appName;
	private String title;
	private String summary;
	private String targetUrl;
	private SHARE_TYPE shareType;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public SHARE_TYPE getShareType() {
		return shareType;
	}

	public void setShareType(SHARE_TYPE shareType) {
		this.shareType = shareType;
	}
}
