/*
 * Builds the panel shown after a network failure: a rounded card with an error message and, below
 * it, a retry icon button. A tap on the icon sends PreLoginDialog.DO_RETRY to the handler given to
 * the constructor. createView must run before getFrameBound or getParams, which return null until
 * then. addTitleBar and addDivider only add a logo bar and a divider line to frameBound when they
 * are called, which needs createView to have run first. createView itself adds only the retry
 * view.
 */
package com.ixnovio.platform.prelogin;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.helper.ui.StatefulView;
import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.resource.KNPlatformResource;

public class RetryView {

	private boolean isLandscape;
	private Activity context;
	private Handler handler;
	private RelativeLayout frameBound;
	private RelativeLayout.LayoutParams frameBoundParams;

	private int width;
	private int height;

	private float scale_w;
	private float scale_h;

	public RetryView(KNPlatformLoginActivity context, Handler handler, int width, int height) {
		super();
		this.context = context;
		this.handler = handler;
		this.width = width;
		this.height = height;
		this.scale_w = context.getWidthScale();
		this.scale_h = context.getHeightScale();
		this.isLandscape = context.getIsLandscape();
	}

	public RelativeLayout getFrameBound() {
		return frameBound;
	}

	public RelativeLayout.LayoutParams getParams() {
		return this.frameBoundParams;
	}

	public void createView() {
		this.frameBound = new RelativeLayout(context);
		this.frameBoundParams = new RelativeLayout.LayoutParams(width, height);

		//set window background
		frameBound.setBackgroundDrawable(UIUtils.getRoundCornerBackground(true, true, true, true, 10, KNInitConfiguration.bgColor, KNInitConfiguration.bgColor,UIUtils.STROKE_WIDTH ));

		// Zero margins keep the card at the top-left of the dialog's content layout, which is the
		// same size as the card.
		frameBoundParams.leftMargin =0;
		frameBoundParams.topMargin = 0;

		addRetryView();

	}



	//add title bar
	public void addTitleBar(){

		// The title width uses the same 750/600-unit rule as PreLoginDialog's box, so the bar
		// spans the full card.
		int title_w =  isLandscape? (int)(750*scale_w):(int)(600*scale_w);
		int title_h = (int)(120*scale_h);
		int logo_h = (int)(60*scale_h);
		// The logo keeps a 19:6 aspect ratio; with scale_h 1.2, logo_h is 72 and logo_w is 19*72/6
		// = 228.
		int logo_w = (int)(19*logo_h/6f);
		RelativeLayout titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams title_bar_params = new RelativeLayout.LayoutParams(title_w, title_h);
		ImageView k9 = new ImageView(context);
		k9.setImageResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_login_page_bg"));
		RelativeLayout.LayoutParams k9_param = new RelativeLayout.LayoutParams(logo_w,logo_h);
		// Right-aligns the logo with a gap of 20 units from the bar's right edge.
		k9_param.leftMargin = (int) ((title_w-20*scale_w-logo_w));
		k9_param.topMargin = (int)(40*scale_h);

		titleBar.addView(k9,k9_param);

		frameBound.addView(titleBar,title_bar_params);


	}

	//add gray divider 
	public void addDivider(){

		// These locals shadow the width and height fields. The line spans the card less a 20-unit
		// inset on each side and is one stroke thick.
		int width = (int)(this.width-40*scale_w);
		int height = UIUtils.STROKE_WIDTH;
		LinearLayout divider = new LinearLayout(context);
		RelativeLayout.LayoutParams divider_params = new RelativeLayout.LayoutParams(width,height);
		divider.setBackgroundColor(UIUtils.LINE_COLOR);
		// Placed at 120 units, the bottom of the title bar band.
		divider_params.topMargin = (int)(120*scale_h);
		divider_params.leftMargin = (int)(20*scale_w);
		this.frameBound.addView(divider,divider_params);
	}

	//retry view
	public void addRetryView(){
		// The icon stays square at 100 units. It is scaled by scale_h in landscape and by scale_w
		// in portrait.
		int icon_w = isLandscape?(int)(100*scale_h):(int)(100*scale_w);
		int icon_h = icon_w;
		int text_w = width;
		// The text gets the space above the icon less 60 units; with height 720, icon 120 and
		// scale_h 1.2 that is (720-120)/2-72 = 228.
		int text_h = (int)((height-icon_h)/2f-60*scale_h);
		int word_s = isLandscape?(int)(UIUtils.MEDIUM_TEXT_SIZE*scale_h):(int)(UIUtils.MEDIUM_TEXT_SIZE*scale_w);
		int word_bp = isLandscape?(int)(40*scale_h):(int)(40*scale_w);
		int word_padding = isLandscape?(int)(40*scale_h):(int)(40*scale_w);
		final ImageView retry_icon = new ImageView(context);
		// These are the normal and pressed images for the StatefulView state list; the second and
		// third entries use the same pressed image.
		Integer res[] = new Integer[3];
		res[0] =KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_dashboard_retry_button");
		res[1] = KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_dashboard_retry_button_pressed");
		res[2] = KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_dashboard_retry_button_pressed");
		StateListDrawable resImg = new StatefulView(context).setbg(res, icon_w, icon_h);
		retry_icon.setBackgroundDrawable(resImg);
		
		RelativeLayout.LayoutParams retry_icon_params = new RelativeLayout.LayoutParams(icon_w, icon_h);
		retry_icon_params.leftMargin = (int)((width-icon_w)/2f);
		// Centers the icon in the area below the 120-unit top band; with height 720, scale_h 1.2
		// and icon 120 the top is (720+144-120)/2 = 372.
		retry_icon_params.topMargin = (int)((height+120*scale_h-icon_h)/2f);

		this.frameBound.addView(retry_icon, retry_icon_params);

		TextView retry_text = new TextView(context);
		retry_text.setText(KNPlatformResource.getInstance().getString(context, "k9_retry_by_network_error"));
		// The size is already scaled to pixels, so it is applied in PX units to avoid a second
		// density scaling.
		retry_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, word_s);
		retry_text.setTextColor(UIUtils.TEXT_COLOR);
		// Bottom gravity with bottom padding keeps the message just above the icon instead of
		// centered in its tall box.
		retry_text.setGravity(Gravity.CENTER|Gravity.BOTTOM);

		retry_text.setPadding(word_padding, 0,word_padding, word_bp);
		RelativeLayout.LayoutParams retry_text_params = new RelativeLayout.LayoutParams(text_w,text_h);
		retry_text_params.leftMargin = 0;
		// Starting at 120 units with height text_h, the text box ends where the icon begins; in
		// the example, 144+228 = 372.
		retry_text_params.topMargin = (int)(120*scale_h);
		this.frameBound.addView(retry_text,retry_text_params);
		retry_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the message id is sent; PreLoginDialog's inner handler forwards it to the
				// login activity.
				handler.sendEmptyMessage(PreLoginDialog.DO_RETRY);

			}
		});

	}
}
