/*
 * Builds the update prompt panel. A 120-unit title bar holds a title image and the app's own
 * launcher icon, a list shows the update text, and a button row sits 135 units above the bottom.
 * When isForce is false there is an update button and a next button, and next hands control to
 * PreLoginController.dispatchLogin. When isForce is true there is only a full-width update button,
 * so the user cannot move on. The update button opens the Play Store page for the app id held by
 * VariableManager. createView must run before the getters return the frame and its params.
 */
package com.ixnovio.platform.prelogin;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.helper.AppHelper;
import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.login.VariableManager;
import com.ixnovio.platform.resource.KNPlatformResource;

import java.util.ArrayList;
import java.util.List;

public class UpdateView{

	protected Activity context;
	private boolean isLandscape;
	protected int width;
	protected int height;

	protected float scale_w;
	protected float scale_h;

	private boolean isForce;
	protected String text;

	private RelativeLayout frameBound;
	private RelativeLayout.LayoutParams frameBoundParams;

	private ListView updateTextList;


	public UpdateView(KNPlatformLoginActivity context, Handler handler, boolean isForce, String text, int width,
			int height) {
		super();
		this.context = context;
		this.width = width;
		this.height = height;
		this.scale_w = context.getWidthScale();
		this.scale_h = context.getHeightScale();
		this.isLandscape = context.getIsLandscape();
		this.isForce = isForce;
		this.text = text;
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

		// Zero margins place the card at the top-left of the dialog's content layout, which is
		// sized to match.
		frameBoundParams.leftMargin =0;
		frameBoundParams.topMargin = 0;

		addTitleBar();
		addContent();
		addButtons();


	}


	public void addTitleBar(){

		int title_w = width;
		int title_h = (int)(120*scale_h);

		// Both dimensions of the 210x36-unit title image use scale_h, so its aspect ratio holds in
		// either orientation.
		int text_w = (int)(210*scale_h);
		int text_h = (int)(36*scale_h);

		int icon_w = isLandscape? (int)(80*scale_h):(int)(80*scale_w);

		int icon_h = icon_w;

		RelativeLayout titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams title_bar_params = new RelativeLayout.LayoutParams(title_w, title_h);

		ImageView updateTitleText = new ImageView(context);
		updateTitleText.setImageResource(KNPlatformResource.getInstance().getDrawableResourceId(context,"k9_update_title"));
		RelativeLayout.LayoutParams title_text_params = new RelativeLayout.LayoutParams(text_w,text_h);
		title_text_params.leftMargin = (int)(20*scale_w);
		// Subtracting text_h puts the bottom of the title image at 100 units, 20 units above the
		// bar's lower edge.
		title_text_params.topMargin = (int)(100*scale_h - text_h);
		titleBar.addView(updateTitleText,title_text_params);

		ImageView icon = new ImageView(context);
		// The icon shown is the host app's launcher icon, read through PackageManager by its own
		// package name.
		String packageName = context.getPackageName();
		Drawable iconIm = null;
		PackageManager pm = context.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName,0);
			iconIm = pm.getApplicationIcon(appInfo);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
		// Bounds are set to the square icon size so the drawable matches its layout box.
		iconIm.setBounds(0, 0, icon_w, icon_h); 
		icon.setImageDrawable(iconIm);
		RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(icon_w, icon_h);
		// Right-aligns the icon 35 units from the card edge and centers it vertically in the bar.
		iconParams.leftMargin = (int)(width-35*scale_w-icon_w);
		iconParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		titleBar.addView(icon,iconParams);

		frameBound.addView(titleBar,title_bar_params);


	}

	public void addContent(){

		// The list is inset 35 units on each side. Its height leaves 120 units for the title and
		// 135 for the buttons; with height 720 and scale_h 1.2 that is 720-306 = 414.
		int list_w = (int) (width-70*scale_w);
		int list_h = (int) (height-255*scale_h);

		RelativeLayout.LayoutParams list_params = new RelativeLayout.LayoutParams(list_w, list_h);
		list_params.topMargin = (int)(120*scale_h);
		list_params.leftMargin = (int)(35*scale_w);


		this.updateTextList = new  ListView(context);

		RelativeLayout header = new RelativeLayout(context);
		header.setLayoutParams(new AbsListView.LayoutParams(list_w,
				(int) (20 * scale_h)));


		RelativeLayout footer = new RelativeLayout(context);
		footer.setLayoutParams(new AbsListView.LayoutParams(list_w,
				(int) (20 * scale_h)));

		// All of the update text goes into one model, so the list has one row and serves as a
		// scroll container.
		UpdateModel updateText = new UpdateModel();
		updateText.setText(this.text);

		List<UpdateModel> list = new ArrayList<UpdateModel>();
		list.add(updateText);

		UpdateAdapter updateAdapter = new UpdateAdapter(context, list, isLandscape,list_w,list_h, scale_w, scale_h);
		updateTextList.setAdapter(updateAdapter);
		// Transparent divider, selector and cacheColorHint keep the panel background showing
		// while scrolling or tapping.
		updateTextList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		updateTextList.setDividerHeight(0);
		updateTextList.setCacheColorHint(Color.TRANSPARENT);
		updateTextList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		updateTextList.setVerticalScrollBarEnabled(false);
		updateTextList.setHorizontalScrollBarEnabled(false);

		this.frameBound.addView(updateTextList, list_params);


	}


	public void addButtons(){

		int parent_w = width;
		int parent_h = (int)(120*scale_h);
		RelativeLayout buttons = new RelativeLayout(context);

		RelativeLayout.LayoutParams buttons_param = new RelativeLayout.LayoutParams(parent_w, parent_h);

		buttons_param.leftMargin = 0;
		// The button row starts 135 units above the bottom. Buttons sit 15 units inside it and are
		// 80 units tall, so they end 40 units above the card's bottom.
		buttons_param.topMargin = (int)(height - 135*scale_h);
		Button update;

		if(!isForce){

			// The 85 units cover the 35-unit left margin, a 15-unit gap and the 35-unit right
			// margin; with width 1125 and scale_w 1.5 each button is (1125-127.5)/2 = 498 px.
			int button_w = (int) ((width-85*scale_w)/2);
			int button_h = (int) (80*scale_h);
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams( button_w, button_h);
			buttonParams.leftMargin = (int) (35*scale_w);
			buttonParams.topMargin = (int) (15*scale_h);
			update = new Button(context);
			if(isLandscape){

				update.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_update_button"));
			}else{

				update.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_update_button_portrait"));
			}
			buttons.addView(update,buttonParams);
			buttonParams = new RelativeLayout.LayoutParams( button_w, button_h);
			// The second button starts after the first, plus 50 units: the 35-unit left margin and
			// the 15-unit gap.
			buttonParams.leftMargin = (int) (button_w+50*scale_w);
			buttonParams.topMargin = (int) (15*scale_h);
			Button next = new Button(context);
			if(isLandscape){

				next.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_next_button"));
			}else{

				next.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_next_button_portrait"));
			}
			buttons.addView(next,buttonParams);
			this.frameBound.addView(buttons,buttons_param);
			next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Skips the update and goes on with login through the controller singleton.
					// The dialog is not dismissed here.
					PreLoginController.getInstance().dispatchLogin();
				}
			});

		}else{

			// In the forced case one button spans the card less 35 units on each side, and there
			// is no next button.
			int button_w = (int) (width-70*scale_w);
			int button_h = (int) (80*scale_h);
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams( button_w, button_h);
			buttonParams.leftMargin = (int) (35*scale_w);
			buttonParams.topMargin = (int) (15*scale_h);
			update = new Button(context);
			if(isLandscape){

				update.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_update_single_button"));
			}else{
				update.setBackgroundResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_update_single_button_portrait"));
			}
			buttons.addView(update,buttonParams);
			this.frameBound.addView(buttons, buttons_param);

		}

		// Both branches assign update, so this one listener serves the two-button layout and the
		// single-button layout.
		update.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.launchGooglePlayStore(context, VariableManager.getInstance().getAppId());
			}
		});

	}
}
