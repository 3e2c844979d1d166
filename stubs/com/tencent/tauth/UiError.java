// Stand-in for the QQ SDK (com.tencent.tauth and its share keys), not the real SDK.
package com.tencent.tauth;

public class UiError {
	public int errorCode;
	public String errorMessage;
}
