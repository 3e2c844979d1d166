/*
 * Hosts the user center screens in one activity, choosing the first screen from the "page" Intent
 * extra, a PAGE ordinal that defaults to GAMES, and swapping screens with setContentView. The
 * three top-level views (profile, charge and games) are built once and cached in fields.
 * currentPage records which of them was last shown so back() can return to it, while secondary
 * pages are built fresh and shown through forward(). A Handler created in onCreate is passed to
 * every view, letting them ask this activity to show or hide a progress dialog or push a new
 * balance. Lifecycle calls and activity results are also forwarded to the platform lifecycle,
 * third-party login, channel and billing helpers.
 */
package com.ixnovio.platform.dashboard.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.KNPlatformLifeCycle;
import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.channel.Channel;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.dashboard.gamelist.GameListView;
import com.ixnovio.platform.dashboard.gamelist.secondary.GameDetailView;
import com.ixnovio.platform.dashboard.profile.ProfileView;
import com.ixnovio.platform.dashboard.profile.secondary.AccountEditView;
import com.ixnovio.platform.dashboard.profile.secondary.BirthdayEditView;
import com.ixnovio.platform.dashboard.profile.secondary.CustomServiceView;
import com.ixnovio.platform.dashboard.profile.secondary.GenderEditView;
import com.ixnovio.platform.dashboard.profile.secondary.MessageDetailView;
import com.ixnovio.platform.dashboard.profile.secondary.MessageView;
import com.ixnovio.platform.dashboard.profile.secondary.NicknameEditView;
import com.ixnovio.platform.dashboard.profile.secondary.PasswordEditView;
import com.ixnovio.platform.dashboard.recharge.RechargeView;
import com.ixnovio.platform.dashboard.recharge.secondary.RechargeHistoryView;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.helper.ui.CustomProgressDialog;
import com.ixnovio.platform.iab.v3.IABV3Helper;
import com.ixnovio.platform.login.VariableManager;
import com.ixnovio.platform.thirdlogin.Kick9ThirdLoginManager;

/**
 * 用户中心的activity
 * 
 */
public class KNPlatformDashboardActivity extends BaseDashboardActivity{
	
	private static final String TAG = "KNPlatformDashboardActivity";	

	private CustomProgressDialog loadingDialog;	
	
	/**
	 * These are the what codes the views send through handler; UPDATE_BALANCE expects msg.obj to
	 * hold a Long.
	 */
	public static final int SHOW_PROGRESS_DIALOG = 0x0b;
	public static final int HIDE_PROGRESS_DIALOG = 0x0c;
	public static final int UPDATE_BALANCE = 0x0d;
	
	private Handler handler;
	/**
	 * 0 is profile, 1 charge and 2 games; back() maps these to the matching top-level view and any
	 * other value to profile.
	 */
	private int currentPage = 0;
	
	/**
	 * Callers pass ordinal() values, so reordering these constants changes which screen an
	 * existing page value opens.
	 */
	public enum PAGE {
		PROFILE, CHARGE, GAMES,PLATFORM_INFO,EMAIL,GENDER,BIRTH,APPS,CHARGE_HISTORY,NOTIFICATION,CSCHAT,PASSWORD,GAME_DETAIL, MSG_DETAIL
	}

	public RechargeView cnChargeView;
	public GameListView cnGamesView;
	public ProfileView cnProfileView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		
		super.onCreate(savedInstanceState);
		
		KNPlatformLifeCycle.getInstance().onCreate(this, savedInstanceState);
		
		// An ordinal that matches no branch below, like APPS, leaves the activity with no page
		// view set here.
		int page = this.getIntent().getIntExtra("page", PAGE.GAMES.ordinal());

		handler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case SHOW_PROGRESS_DIALOG:
					// isFinishing keeps a dialog from being shown on a closing window; a dialog still
					// showing serves the next request too, so no dialog is left without a reference.
					if (!isFinishing() && KNPlatformDashboardActivity.this != null
							&& (loadingDialog == null || !loadingDialog.isShowing())) {
						loadingDialog = new CustomProgressDialog(KNPlatformDashboardActivity.this);
						loadingDialog.setCancelable(false);
						loadingDialog.setCanceledOnTouchOutside(false);
						try{
							loadingDialog.show();
						}catch(Exception e){
							e.printStackTrace();
						}
					}

					break;
				case HIDE_PROGRESS_DIALOG:
					// Dismissal is skipped once the activity is finishing; onPause dismisses
					// without that check.
					if (loadingDialog != null && loadingDialog.isShowing()&& !isFinishing()) {
						try{
							loadingDialog.dismiss();
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					break;										
				case UPDATE_BALANCE:{
					// msg.obj must be a Long; any other type throws ClassCastException inside this
					// handler.
					Long balance = (Long)msg.obj;
					if(cnChargeView!=null){
						cnChargeView.updateBalance(balance);
					}
					if(cnProfileView!=null){
						cnProfileView.updateBalance(balance);
					}
					
					break;
				}
				default:
					break;
				}
			}
		};
		
		if(page == PAGE.PROFILE.ordinal()){
			setToProfileView();
			currentPage = 0;
		}
		
		else if(page == PAGE.CHARGE.ordinal()){
			// With the dashboard hidden, setToChargeViewForSimple neither checks a tab nor sets
			// currentPage. currentPage therefore stays 0, and back() from here would open the
			// profile.
			if(Channel.dashboardIsHide(this)){
				setToChargeViewForSimple();
			}else{
				setToChargeView();
				currentPage = 1;		
			}
		}
		
		else if(page == PAGE.GAMES.ordinal()){
			setToGamesView();				
			currentPage = 2;
		}
		
		else if(page == PAGE.PLATFORM_INFO.ordinal()){
			// Secondary pages are built fresh each time and are not cached. They share handler, so
			// their dialogs and balance updates reach this activity.
			NicknameEditView view = new NicknameEditView(this,handler);
			view.createView();
			forward(view.getFrameBound());
			
		}
		
		else if(page == PAGE.EMAIL.ordinal()){
			AccountEditView view = new AccountEditView(this,handler);
			view.createView();
			forward(view.getFrameBound());
			
		}
		
		else if(page == PAGE.GENDER.ordinal()){
			int gender = this.getIntent().getIntExtra("gender", 0);
			GenderEditView view = new GenderEditView(this, handler, gender);
			view.createView();
			forward(view.getFrameBound());
		}
		
		else if(page == PAGE.BIRTH.ordinal()){
			String birthday = this.getIntent().getStringExtra("birthday");
			BirthdayEditView view = new BirthdayEditView(this,handler,birthday);
			view.createView();
			forward(view.getFrameBound());
		}
		
		else if(page == PAGE.APPS.ordinal()){
			// APPS 页面不做处理
		}
		
		else if (page == PAGE.CHARGE_HISTORY.ordinal()) {
			RechargeHistoryView view = new RechargeHistoryView(this, handler);
			view.createView();
			forward(view.getFrameBound());
		}

		else if (page == PAGE.NOTIFICATION.ordinal()) {
			MessageView view = new MessageView(this, handler);
			view.createView();
			forward(view.getFrameBound());
		}

		else if (page == PAGE.CSCHAT.ordinal()) {
			CustomServiceView view = new CustomServiceView(this, handler, VariableManager.getInstance().getCsNum());
			view.createView();
			forward(view.getFrameBound());
		}
		
		else if (page == PAGE.PASSWORD.ordinal()) {
			PasswordEditView view = new PasswordEditView(this, handler);
			view.createView();
			forward(view.getFrameBound());
		}
		
		else if (page == PAGE.GAME_DETAIL.ordinal()){
			String appid = this.getIntent().getStringExtra("appid");
			GameDetailView gameDetailView = new GameDetailView(this,handler,appid);
			gameDetailView.createView();
			this.forward(gameDetailView.getFrameBound());
		}
		
		else if (page == PAGE.MSG_DETAIL.ordinal()){
			String msgId = this.getIntent().getStringExtra("msgid");
			MessageDetailView msgDetailView = new MessageDetailView(this,handler,msgId);
			msgDetailView.createView();
			this.forward(msgDetailView.getFrameBound());
		}
	}
	
	
	public void setToGamesView() {
		// On regions other than US and CN no view is set, but the tab is still checked and
		// currentPage still updated.
		if (KNPlatform.getInstance().isUS() || KNPlatform.getInstance().isCN()) {
			
			this.getBackView().setVisibility(View.INVISIBLE);
			// The view is built once and reused, so switching tabs keeps its state.
			if(cnGamesView==null){
				cnGamesView = new GameListView(this, handler);
				cnGamesView.createView();
			}
			
			this.setContentView(cnGamesView.getFrameBound());
		}
		this.setChecked(2);
		currentPage = 2;
	}

	
	public void setToChargeView() {
		if (KNPlatform.getInstance().isUS() || KNPlatform.getInstance().isCN()) {
			this.getBackView().setVisibility(View.INVISIBLE);
			if(cnChargeView ==null){
				cnChargeView = new RechargeView(this, handler);
				cnChargeView.createView();
			}			
			this.setContentView(cnChargeView.getFrameBound());
		}
		this.setChecked(1);
		currentPage = 1;
		}
	
	public void setToChargeViewForSimple(){
		if (KNPlatform.getInstance().isUS() || KNPlatform.getInstance().isCN()) {
			this.getBackView().setVisibility(View.INVISIBLE);
			if(cnChargeView ==null){
				cnChargeView = new RechargeView(this, handler);
				cnChargeView.createView();	
			}			
			this.setContentView(cnChargeView.getFrameBound());
		}
	}

	public void setToProfileView() {
		if (KNPlatform.getInstance().isUS() || KNPlatform.getInstance().isCN()) {
			this.getBackView().setVisibility(View.INVISIBLE);
			if(cnProfileView == null){
				cnProfileView = new ProfileView(this, handler);
				cnProfileView.createView();
			}			
			this.setContentView(cnProfileView.getFrameBound());
			
		}
		this.setChecked(0);
		currentPage = 0;
	}

	/**
	 * forward records nothing; back() decides where to return from currentPage alone.
	 */
	public void forward(View view) {
		this.setContentView(view);
	}
	public void back(View view) {
		
		// For example, after opening games (2) and then a detail page through forward, back()
		// calls setToGamesView, which shows the cached cnGamesView again.
		switch (currentPage)
		{
		case 0:
			setToProfileView();
			break;
		case 1:
			setToChargeView();
			break;
		case 2:
			setToGamesView();
			break;
			
			default:
				setToProfileView();
					break;
		}
	}
	
	@Override
	protected void onProfilePressed() {
		setToProfileView();
	}


	@Override
	protected void onChargePressed() {
		setToChargeView();
	}


	@Override
	protected void onGamesPressed() {
		setToGamesView();
	}
	
	@Override
	public void onResume(){
	
		super.onResume();
		KNPlatformLifeCycle.getInstance().onResume(this);
		
		// Refreshes the game list only when its view is attached (has a parent) and the adapter
		// holds items, so rows redraw with any data changed while another activity was in front.
		if(cnGamesView!=null&&cnGamesView.getFrameBound()!=null&&cnGamesView.getFrameBound().getParent()!=null&&
				cnGamesView.getGameListAdapter()!=null && cnGamesView.getGameListAdapter().getCount() != 0){
			cnGamesView.getGameListAdapter().notifyDataSetChanged();
		}
	}
	@Override
	public void onPause(){
		// Dismisses without checking isShowing so no progress dialog outlives the paused window.
		if (loadingDialog != null){
			loadingDialog.dismiss();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		
		KNPlatformLifeCycle.getInstance().onDestroy(this);

		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
	    super.onActivityResult(requestCode, resultCode, data);
	    KLog.d(TAG, "KNPlatformDashboardActivity:" + requestCode + "=" + resultCode);
	    // Every result goes to the third-party login, channel and lifecycle helpers; only
	    // IABV3Helper.REQUEST_CODE is also passed to the billing helper.
	    Kick9ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
	    Kick9ChannelManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
	    KNPlatformLifeCycle.getInstance().onActivityResult(this, requestCode, resultCode, data);
	    if (requestCode == IABV3Helper.REQUEST_CODE) {
	    	IABV3Helper.getInstance().handleActivityResult(requestCode, resultCode, data);
		}
	}
	
	@Override
	public void onNewIntent(Intent intent){
		KNPlatformLifeCycle.getInstance().onNewIntent(this, intent);
		
		super.onNewIntent(intent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig){
		super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Finishes this activity, discarding its cached views, and then calls
	 * Dashboard.launchUserProfile.
	 */
	public void updateProfile(){
		finish();
		Dashboard.launchUserProfile();
	}
}
