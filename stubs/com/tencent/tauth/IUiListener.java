// Stand-in for the QQ SDK (com.tencent.tauth and its share keys), not the real SDK.
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
