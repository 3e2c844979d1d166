// Stand-in for the QQ SDK (com.tencent.tauth and its share keys), not the real SDK.
package com.tencent.connect.share;

/** The keys of a share's Bundle (Qzone shares use them too). */
public class QQShare {
	public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
	public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
	public static final String SHARE_TO_QQ_TITLE = "title";
	public static final String SHARE_TO_QQ_SUMMARY = "summary";
	public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
	public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
