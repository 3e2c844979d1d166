// Stand-in for the QQ SDK (com.tencent.tauth and its share keys), not the real SDK.
package com.tencent.connect.share;

public class QzoneShare {
	public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
	public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
}
