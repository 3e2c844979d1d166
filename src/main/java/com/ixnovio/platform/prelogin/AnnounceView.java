/*
 * Builds a fixed-size announcement panel in code: a rounded frame holding a title image, a one-row
 * list that shows the announcement title and text, and a bottom button bar. A caller constructs it
 * with pixel sizes, calls createView, and then attaches getFrameBound using getParams. Every
 * position is an absolute margin from a reference layout, multiplied by the activity's scale_w or
 * scale_h. When skipping is allowed, the bar offers finish and next, and next hands control back
 * to PreLoginController.dispatchUpdate. Otherwise a single close button ends the activity.
 */
package com.ixnovio.platform.prelogin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.KNPlatformListener;
import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.login.KNPlatformLoginActivity;
import com.ixnovio.platform.resource.KNPlatformResource;

import java.util.ArrayList;
import java.util.List;

public class AnnounceView {
	
	private ListView updateTextList;

    private boolean isSkip;
    private String content;
    private String title;

	private RelativeLayout frameBound;
	private RelativeLayout.LayoutParams frameBoundParams;
	
	/**
	 * Returns null until createView has run; each createView call replaces the frame.
	 */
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
	 * Scale factors and orientation are read from the activity once, here, so the later layout
	 * uses the values current at construction.
	 */
	public AnnounceView(KNPlatformLoginActivity context, Handler handler, boolean isSkip, String title, String content, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		this.scale_w = context.getWidthScale();
		this.scale_h = context.getHeightScale();
		this.isLandscape = context.getIsLandscape();
		
		this.isSkip = isSkip;
		this.title = title;
		this.content = content;
	}

	/**
	 * Children are positioned only by margins, so add order only decides drawing order; later
	 * children draw over earlier ones.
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
		// The title bar is 120 scaled units tall, and addContent starts the list at the same 120,
		// so the two abut without overlapping.
		int title_h = (int) (120 * scale_h);
		
		// Both sides of the title image scale by scale_h, so its 171:34 proportions hold whatever
		// scale_w is.
		int text_w = (int) (171 * scale_h);
		int text_h = (int) (34 * scale_h);

		RelativeLayout titleBar = new RelativeLayout(context);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(title_w, title_h);
		
		ImageView noticeTitleText = new ImageView(context);
		noticeTitleText.setImageResource(KNPlatformResource.getInstance().getDrawableResourceId(context, "k9_notice_title"));
		RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(text_w, text_h);
		// Places the image's bottom edge at 100 scaled units: with scale_h 1.5, text_h is 51 and
		// the top margin is 150 - 51 = 99.
		titleTextParams.topMargin = (int) (100 * scale_h - text_h);
		titleTextParams.leftMargin = (int) (40 * scale_w);
		
		titleBar.addView(noticeTitleText, titleTextParams);
		
		frameBound.addView(titleBar, titleParams);
	}
	
	public void addContent() {
		// The content area is inset 35 on each side (70) and leaves 120 for the title plus 135 for
		// the buttons (255). With height 600 and scale_h 1, it is 345 tall and spans y 120 to 465,
		// which is where the button bar begins.
		int parent_w = (int) (width - 70 * scale_w);
		int parent_h = (int) (height - 255 * scale_h);
		
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(parent_w, parent_h);
        listParams.topMargin = (int) (120 * scale_h);
        listParams.leftMargin = (int) (35 * scale_w);
        
        updateTextList = new ListView(context);
        RelativeLayout headerView = new RelativeLayout(context);
        AbsListView.LayoutParams headParams = new AbsListView.LayoutParams(parent_w, (int) (20 * scale_h));
        headerView.setLayoutParams(headParams);
        RelativeLayout footerView = new RelativeLayout(context);
        AbsListView.LayoutParams footParams = new AbsListView.LayoutParams(parent_w, (int) (20 * scale_h));
        footerView.setLayoutParams(footParams);
        
        // The list holds exactly one row, so the ListView acts as a scroll container for text that
        // may be longer than the area.
        UpdateModel model = new UpdateModel();
        model.setText(content);
        model.setTitle(title);
        List<UpdateModel> models = new ArrayList<UpdateModel>();
        models.add(model);
        updateTextList.setAdapter(new UpdateAdapter(context, models, isLandscape, parent_w, parent_h, scale_w, scale_h));
        // Transparent divider, cache hint and selector keep the single row from drawing a
        // separator or a highlight when it is touched or scrolled.
        updateTextList.setDivider(new ColorDrawable(Color.TRANSPARENT));
        updateTextList.setDividerHeight(0);
        updateTextList.setCacheColorHint(Color.TRANSPARENT); // for scroll
        updateTextList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        updateTextList.setVerticalScrollBarEnabled(false);
        updateTextList.setHorizontalScrollBarEnabled(false);
        
        frameBound.addView(updateTextList, listParams);
	}
	
	public void addButtons() {
		int parent_w = width;
		int parent_h = (int) (120 * scale_h);
		
		RelativeLayout container = new RelativeLayout(context);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(parent_w, parent_h);
		containerParams.leftMargin = 0;
		// The 120-tall bar starts 135 above the frame bottom and leaves 15 below it; buttons sit
		// 15 into the bar and are 80 tall.
		containerParams.topMargin = (int) (height - 135 * scale_h);
		if (isSkip) {
			
			// 85 covers the 35 left inset, the 35 right inset and a 15 gap, and the remainder is
			// split in two. With width 800 and scale_w 1, button_w is 357: finish spans 35 to 392
			// and next spans 407 to 764.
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
					// dispatchUpdate reads the version data that the controller singleton kept
					// from the last pre-login reply.
					PreLoginController.getInstance().dispatchUpdate();
				}
			});
        	
			finishButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The activity is finished first; if no FINISH callback is registered,
					// finishing is the only effect.
					context.finish();
					KNPlatformListener.PlatformCallback authCallback = KNPlatformListener.getInstance().getPlatformCallback(KNPlatformListener.TYPE.FINISH);
					if (authCallback != null) {
						authCallback.finishGame();
					}
				}
			});
		} else {
			
			// The lone button spans the full width less the 35 inset on each side.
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
