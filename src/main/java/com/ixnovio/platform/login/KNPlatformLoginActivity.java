/*
 * Registers itself with KNPlatform, measures the screen to derive the design-canvas scales, then
 * shows the pre-login dialog and asks the pre-login controller for announcements. The controller
 * and dialog drive the flow by posting numbered messages to one handler. Those messages turn the
 * loading dialog on and off, show the announcement as text or a web view, show the update as text
 * or a web view, show retry, request the announcements again, or finally start the channel login.
 * All dialog changes happen on the handler's thread, and messages that arrive once the activity is
 * finishing are dropped.
 */
package com.ixnovio.platform.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.channel.Kick9ChannelManager;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.helper.ui.CustomProgressDialog;
import com.ixnovio.platform.prelogin.PreLoginController;
import com.ixnovio.platform.prelogin.PreLoginDialog;

/**
 * 登录界面: 公告, 更新, 重试, 然后渠道登录
 */
public class KNPlatformLoginActivity extends Activity {
	private static final String TAG = "KNPlatformLoginActivity";

	private int contentWidth, contentHeight;
	private boolean isLandscape;
	// Sizes are given on a 1280x720 design canvas (720x1280 in portrait) and scaled per axis.
	private float scale_w, scale_h;

	private Handler handler;
	private PreLoginDialog preLoginDialog;
	private CustomProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		KNPlatform.getInstance().setLoginActivity(this);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		contentWidth = metrics.widthPixels;
		contentHeight = metrics.heightPixels;
		// A square screen counts as portrait.
		isLandscape = contentWidth > contentHeight;
		// e.g. a 1920x1080 landscape screen gives scale_w 1.5 and scale_h 1.5, while a 1080x2340
		// portrait screen gives 1.5 and about 1.83.
		scale_w = contentWidth / (isLandscape ? 1280f : 720f);
		scale_h = contentHeight / (isLandscape ? 720f : 1280f);

		// A Handler made without a looper binds to the creating thread, here the main thread, so
		// the dialogs are touched only there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Messages posted after finish are ignored so that no dialog is shown on a closing
				// window.
				if (isFinishing()) {
					return;
				}
				Bundle data = msg.getData();
				switch (msg.what) {
				case 8:
					// A new dialog is made each time; case 9 dismisses the one stored last.
					loadingDialog = new CustomProgressDialog(KNPlatformLoginActivity.this);
					// Not cancelable, so the back key cannot hide it while the server is awaited.
					loadingDialog.setCancelable(false);
					loadingDialog.show();
					break;
				case 9:
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
					break;
				case 3:
					// The announcement's title and content; "isskip" is passed through to the
					// dialog.
					preLoginDialog.showAnnounceView(data.getBoolean("isskip"), data.getString("title"), data.getString("content"));
					break;
				case 4:
					preLoginDialog.showAnnounceWebView(data.getBoolean("isskip"), data.getString("url"));
					break;
				case 2:
					// "isForce" and "info" come from the message data set by whoever posted it.
					preLoginDialog.showUpdateView(data.getBoolean("isForce"), data.getString("info"));
					break;
				case 10:
					preLoginDialog.showUpdateWebView(data.getBoolean("isForce"), data.getString("info"));
					break;
				case 5:
					preLoginDialog.showRetryView();
					break;
				case 6:
					// Asks for the announcements again, starting the flow over from its first
					// step.
					PreLoginController.getInstance().getPreLoginAnnounce(KNPlatformLoginActivity.this, handler);
					break;
				case -1:
					// the channel signs the user in; its answer reaches KNPlatform, which ends this activity
					preLoginDialog.dismiss();
					Kick9ChannelManager.getInstance().login(KNPlatformLoginActivity.this, null);
					break;
				default:
					KLog.w(TAG, "unknown message " + msg.what);
				}
			}
		};
		// The dialog makes its content in onCreate, so it is shown before any panel.
		preLoginDialog = new PreLoginDialog(this, handler);
		preLoginDialog.show();
		PreLoginController.getInstance().getPreLoginAnnounce(this, handler);
	}

	@Override
	protected void onDestroy() {
		// Both dialogs are dismissed so they do not outlive the activity's window.
		preLoginDialog.dismiss();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public boolean getIsLandscape() {
		return isLandscape;
	}

	public float getWidthScale() {
		return scale_w;
	}

	public float getHeightScale() {
		return scale_h;
	}
}
