// Stand-in for the Sina Weibo SDK (share), not the real SDK.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
	boolean registerApp();

	boolean sendRequest(SendMultiMessageToWeiboRequest request);
}
