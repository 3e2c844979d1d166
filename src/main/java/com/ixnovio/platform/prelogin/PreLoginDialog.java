/*
 * Shows a non-cancelable fullscreen dialog that holds one pre-login panel at a time (update text,
 * update web page, announcement text, announcement web page or network retry) inside a fixed-size
 * box in the login activity's content area. onCreate sizes that box from the activity's scale
 * factors and builds the outer frameBound and the inner content layout. Each show method builds
 * its panel only once and swaps it in through the overridden setContentView. The show methods need
 * onCreate to have run first, because content and frameBound only exist from then on. Panels
 * report back through innerHandler.
 */
package com.ixnovio.platform.prelogin;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.resource.KNPlatformResource;

public class PreLoginDialog extends Dialog{

	private KNPlatformLoginActivity context;
	private int contentWidth;
	private int contentHeight;
	private int width;
	private int height;
	private boolean isLandscape;

	private float scale_w;
	private float scale_h;

	private UpdateView updateView;
	private UpdateWebView updateWebView;
	private AnnounceView announceView;
	private AnnounceWebView announceWebView;
	private RetryView retryView;
	private Handler innerHandler;


	private RelativeLayout frameBound;
	private RelativeLayout content;
	private RelativeLayout.LayoutParams frameBoundParams;
	public static final int DISMISS_DIALOG = 0;
	public static final int DO_RETRY = 1;

	public PreLoginDialog(KNPlatformLoginActivity context, final Handler handler) {
		// The dialog theme is looked up by the resource name "CommonDialog" at runtime rather than
		// through a generated R constant.
		super(context,KNPlatformResource.getInstance().getStyleResourceId(context, "CommonDialog"));
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 

		this.isLandscape = context.getIsLandscape();
		this.contentWidth =context.getContentWidth();
		this.contentHeight =  context.getContentHeight();
		this.scale_w = context.getWidthScale();
		this.scale_h = context.getHeightScale();

		this.setCancelable(false);
		this.context =context;

		// The no-argument Handler binds to the Looper of the thread that builds the dialog, so
		// panel clicks are handled on that thread.
		this.innerHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DISMISS_DIALOG:
					dismiss();
					break;
				case DO_RETRY:
					// DO_RETRY is not handled here; it is passed on to the activity's handler as
					// an empty message whose what is 6.
					handler.sendEmptyMessage(6);
					break;
				}
			}
		};

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		


		// The box is 750x600 units in landscape and 600x750 in portrait, scaled per axis; with
		// scale_w 1.5 and scale_h 1.2 in landscape it is 1125x720 px.
		width = isLandscape? (int)(scale_w*750):(int)(scale_w*600);
		height =  isLandscape? (int)(scale_h*600):(int)(scale_h*750);

		frameBound = new RelativeLayout(context);
		frameBoundParams = new RelativeLayout.LayoutParams(width,height);

	
		// A fullscreen activity has no status bar, so its inset is taken as 0 rather than the
		// visible frame's top.
		boolean isFullscreen = 
			      ( ( context.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN ) != 0 );

		Rect rect = new Rect();
		context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
		int top = !isFullscreen?rect.top:0;
		int marginLeft = (int) ((contentWidth - width)/2f);
		// Centers the box in the decor height below the status bar; a decor of 1080, top 0 and
		// height 720 give (1080-0-720)/2 = 180.
		int marginTop = (int) ((context.getWindow().getDecorView().getMeasuredHeight() - top  - height)/2f);

		frameBoundParams.leftMargin = marginLeft;
		frameBoundParams.topMargin = marginTop;

		content = new RelativeLayout(context);		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.CENTER_VERTICAL);

		frameBound.addView(content,params);



	}



	public void showUpdateWebView(boolean isForce, String url) {

		if(updateWebView == null){
			// Once a panel exists, later calls reuse it, and the new isForce, url or text
			// arguments are ignored.
			updateWebView = new UpdateWebView(context,innerHandler, isForce,url,width, height);
			updateWebView.createView();
		}

		setContentView(updateWebView.getFrameBound(), updateWebView.getParams());
	}

	public void showUpdateView(boolean isForce, String text)
	{
		if (updateView == null) {
			updateView = new UpdateView(context, innerHandler, isForce, text, width, height);
			updateView.createView();
		}

		setContentView(updateView.getFrameBound(), updateView.getParams());
	}

	public void showRetryView(){

		if(retryView == null){
			retryView = new RetryView(context, innerHandler, width, height);
			retryView.createView();
		}

		setContentView(retryView.getFrameBound(), retryView.getParams());

	}

	public void showAnnounceView(boolean isSkip, String title, String content){

		if(announceView == null){
			announceView = new AnnounceView(context, innerHandler, isSkip, title, content, width, height);
			announceView.createView();
		}

		setContentView(announceView.getFrameBound(), announceView.getParams());


	}

	public void showAnnounceWebView(boolean isSkip, String url){
		if(announceWebView == null){
			announceWebView = new AnnounceWebView(context, innerHandler, isSkip,url, width, height);
			announceWebView.createView();
		}

		setContentView(announceWebView.getFrameBound(), announceWebView.getParams());

	}

	/**
	 * Routes every panel through the content layout. A null view keeps the current panel.
	 * frameBound is set again each time at the full content size.
	 */
	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {

		if (view!=null) {
			content.removeAllViews();
			content.addView(view, params);
		}

		super.setContentView(frameBound,new RelativeLayout.LayoutParams(contentWidth, contentHeight));

	}




}
