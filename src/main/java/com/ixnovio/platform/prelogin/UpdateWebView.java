/*
 * UpdateView variant whose addContent fills the content area with a JavaScript-enabled WebView
 * loading the inherited text field as its address. The rest of the panel comes from UpdateView.
 */
package com.ixnovio.platform.prelogin;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.ixnovio.platform.login.KNPlatformLoginActivity;

/**
 * UpdateView's layout with the update notes loaded from a URL (its text) in a WebView.
 */
public class UpdateWebView extends UpdateView {

	public UpdateWebView(KNPlatformLoginActivity context, Handler handler, boolean isForce, String url, int width,
			int height) {
		super(context, handler, isForce, url, width, height);
	}

	/**
	 * The page takes the place of the notes list: between the title band and the button row.
	 */
	@Override
	public void addContent() {
		// Margins are 35*scale_w on each side (70 taken off the width) and 120*scale_h on top,
		// leaving 135*scale_h below. For example, width 800 at scale_w 1 gives a 730px page
		// starting at x=35.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (width - 70 * scale_w),
				(int) (height - 255 * scale_h));
		params.topMargin = (int) (120 * scale_h);
		params.leftMargin = (int) (35 * scale_w);
		WebView webview = new WebView(context);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		// A plain WebViewClient keeps followed links inside this view; a wide viewport with
		// overview mode zooms the page out to the view's width.
		webview.setWebViewClient(new WebViewClient());
		webview.loadUrl(text);
		getFrameBound().addView(webview, params);
	}
}
