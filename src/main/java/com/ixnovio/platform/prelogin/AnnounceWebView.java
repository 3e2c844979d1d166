/*
 * Shows the same announcement panel as AnnounceView, but the middle area is a WebView that loads
 * the announcement url instead of a text list. The caller constructs it, calls createView, and
 * then attaches getFrameBound with getParams; both are null before that. Title, content area and
 * buttons are laid out with absolute margins from a reference layout, multiplied by the activity's
 * scale factors. The isSkip flag picks between a finish-and-next pair, where next continues with
 * PreLoginController.dispatchUpdate, and a single close button that ends the activity.
 */
package com.ixnovio.platform.prelogin;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.KNPlatformListener;
import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.resource.KNPlatformResource;

public class AnnounceWebView {
	private WebView webview;

    private boolean isSkip;
    private String url;

	private RelativeLayout frameBound;
	private RelativeLayout.LayoutParams frameBoundParams;
	
	public RelativeLayout getFrameBound() {
		return frameBound;
	}

	public RelativeLayout.LayoutParams getParams() {
		return frameBoundParams;
	}

	private Activity context;
	private int width,
				height;
	private float	scale_w,
					scale_h;
	private boolean isLandscape;
	
	/**
	 * Scale factors and orientation are captured here once; the url is kept unchanged until
	 * addContent loads it.
	 */
	public AnnounceWebView(KNPlatformLoginActivity context, Handler handler, boolean isSkip, String url, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.scale_w = context.getWidthScale();
		this.scale_h = context.getHeightScale();
		this.isLandscape = context.getIsLandscape();
		
		this.isSkip = isSkip;
		this.url = url;
	}

	/**
	 * Calls the three builders in sequence; each adds one child to frameBound, so createView must
	 * run before the getters are used.
	 */
	public void createView() {
		frameBound = new RelativeLayout(context);
		frameBoundParams = new RelativeLayout.LayoutParams(width, height);
		frameBound.setBackgroundDrawable(UIUtils.getRoundCornerBackground(true, true, true, true, 10, KNInitConfiguration.bgColor, KNInitConfiguration.bgColor, UIUtils.STROKE_WIDTH));
		frameBoundParams.leftMargin = 0;
		frameBoundParams.topMargin = 0;

		addTitleBar();
		addContent();
		addButtons();
	}
	
	public void addTitleBar() {
		int title_w = width;
		int title_h = (int) (120 * scale_h);
		
		// Width and height both use scale_h, which keeps the title image's 171:34 shape.
		int text_w = (int) (171 * scale_h);
		int text_h = (int) (34 * scale_h);

		RelativeLayout titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(title_w, title_h);
		
		ImageView noticeTitleText = new ImageView(context);
		noticeTitleText.setImageResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_title"));
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(text_w, text_h);
		titleTextParams.leftMargin = (int) (40 * scale_w);
		// The bottom edge of the image lands at 100 scaled units; for scale_h 2, text_h is 68 and
		// topMargin is 132.
		titleTextParams.topMargin = (int) (100 * scale_h - text_h);
		
		titleBar.addView(noticeTitleText, titleTextParams);
		
		frameBound.addView(titleBar, titleParams);
	}
	
	public void addContent() {
		// The page area fills what is left between the 120 title band and the 135 button band,
		// inset 35 per side; with width 1000, height 800 and scales of 1, it is 930 by 545.
		int parent_w = (int) (width - 70 * scale_w);
		int parent_h = (int) (height - 255 * scale_h);
		
        RelativeLayout.LayoutParams webviewParams = new RelativeLayout.LayoutParams(parent_w, parent_h);
        webviewParams.topMargin = (int) (120 * scale_h);
        webviewParams.leftMargin = (int) (35 * scale_w);
        
        webview = new WebView(context);
		// Overlay scrollbars draw on top of the page instead of taking width from it; only the
		// vertical bar is shown.
		webview.setVerticalScrollbarOverlay(true);
		webview.setHorizontalScrollbarOverlay(true);
		webview.setVerticalScrollBarEnabled(true);
		webview.setHorizontalScrollBarEnabled(false);
	    // JavaScript is allowed to run and may open windows, while form input is not saved by the
	    // WebView.
	    webview.getSettings().setJavaScriptEnabled(true);
	    webview.getSettings().setSaveFormData(false);
	    
	    WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        // With a wide viewport and overview mode, the page is laid out at its own viewport width
        // and then zoomed out to fit the view; built-in zoom lets the user enlarge it.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
		
		webview.loadUrl(url);
		// Setting a client delegating to the default, which returns false, makes links open inside
		// this WebView rather than in an external browser.
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
        
        frameBound.addView(webview, webviewParams);
	}
	
	public void addButtons() {
		int parent_w = width;
		int parent_h = (int) (120 * scale_h);
		
		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(parent_w, parent_h);
		containerParams.leftMargin = 0;
		containerParams.topMargin = (int) (height - 135 * scale_h);
		if (isSkip) {
			
			// Two equal buttons share the width after 35 + 35 insets and a 15 gap; next starts at
			// button_w + 50, which is the 35 inset plus that gap.
			int button_w = (int) ((width - 85 * scale_w) / 2);
			int button_h = (int) (80 * scale_h);
			
	        RelativeLayout.LayoutParams updateParams = new RelativeLayout.LayoutParams(button_w, button_h);
	        updateParams.leftMargin = (int) (35 * scale_w);
	        updateParams.topMargin = (int) (15 * scale_h);
			Button finishButton = new Button(context);
			if( isLandscape )
				finishButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_finish_button"));
			else
				finishButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_finish_button_portrait"));
	        container.addView(finishButton, updateParams);
			
	        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(button_w, button_h);
	        nextParams.leftMargin = (int)(button_w + 50 * scale_w);
	        nextParams.topMargin = (int) (15 * scale_h);
			Button nextButton = new Button(context);
			if( isLandscape )
				nextButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_next_button"));
			else
				nextButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_next_button_portrait"));
	        container.addView(nextButton, nextParams);
	        
			frameBound.addView(container, containerParams);
			
			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Leaves the announcement and continues the pre-login chain with the version
					// check.
					PreLoginController.getInstance().dispatchUpdate();
				}
			});
        	
			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Finishing comes first, and the game's FINISH callback is called only if one
					// is registered.
					context.finish();
					KNPlatformListener.PlatformCallback authCallback = KNPlatformListener.getInstance().getPlatformCallback(KNPlatformListener.TYPE.FINISH);
					if (authCallback != null) {
						authCallback.finishGame();
					}
				}
			});
		} else {
			
			// In the non-skip case a single close button spans the inset width.
			int button_w = (int) (width - 70 * scale_w);
			int button_h = (int) (80 * scale_h);
			
	        RelativeLayout.LayoutParams finishParams = new RelativeLayout.LayoutParams(button_w, button_h);
	        finishParams.leftMargin = (int) (35 * scale_w);
	        finishParams.topMargin = (int) (15 * scale_h);
			Button finishButton = new Button(context);
			if( isLandscape )
				finishButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_close_button"));
			else
				finishButton.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_close_button_portrait"));
	        container.addView(finishButton, finishParams);
			
	        frameBound.addView(container, containerParams);
	        
			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					context.finish();
					KNPlatformListener.PlatformCallback authCallback = KNPlatformListener.getInstance().getPlatformCallback(KNPlatformListener.TYPE.FINISH);
					if (authCallback != null) {
						authCallback.finishGame();
					}
				}
			});
		}
	}
}
