package com.ixnovio.platform.prelogin;

import android.os.Handler;
import android.widget.RelativeLayout;

import com.ixnovio.platform.login.KNPlatformLoginActivity;

/**
 * UpdateView's layout with the update notes loaded from a URL in a WebView.
 */
public class UpdateWebView {

	public UpdateWebView(KNPlatformLoginActivity context, Handler handler, boolean isForce, String url, int width,
			int height) {
		throw new UnsupportedOperationException("login issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("login issue");
	}

	public RelativeLayout getFrameBound() {
		throw new UnsupportedOperationException("login issue");
	}

	public RelativeLayout.LayoutParams getParams() {
		throw new UnsupportedOperationException("login issue");
	}
}
