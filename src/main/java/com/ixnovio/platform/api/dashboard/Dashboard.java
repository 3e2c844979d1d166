/*
 * Opens the platform dashboard activity over the game's root activity, on a given page or on its
 * default games tab, and manages a floating button that opens it. The button is found again by its
 * tag in the root activity's decor view, so show and hide need no stored reference, and repeated
 * calls neither add a second button nor fail when there is none. page builds the Intent that the
 * launch methods and the charge flow use.
 */
package com.ixnovio.platform.api.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.channel.Channel;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.sdk.R;

public class Dashboard {
	/** The tag of the floating button in the root activity's content. */
	private static final String BUTTON = "k9_dashboard_button";

	/** A floating button over the root activity opening the dashboard (games tab); none when the dashboard is hidden. */
	public static void showDashboardButton() {
		final Activity activity = KNPlatform.getInstance().getRootActivity();
		if (Channel.dashboardIsHide(activity) || button(activity) != null) {
			return;
		}
		ImageView button = new ImageView(activity);
		button.setTag(BUTTON);
		button.setImageResource(R.drawable.k9_dashboard_tab_games_landscape);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click opens with a null page, so no "page" extra is sent and the dashboard
				// picks its default.
				activity.startActivity(page(activity, null));
			}
		});
		activity.addContentView(button, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public static void hideDashboardButton() {
		View button = button(KNPlatform.getInstance().getRootActivity());
		if (button != null) {
			((ViewGroup) button.getParent()).removeView(button);
		}
	}

	private static View button(Activity activity) {
		return activity.getWindow().getDecorView().findViewWithTag(BUTTON);
	}

	public static void launchUserProfile() {
		open(KNPlatformDashboardActivity.PAGE.PROFILE);
	}

	/** An Intent opening the dashboard on page (its ordinal as "page"; null: no page, the games tab). */
	public static Intent page(Context context, KNPlatformDashboardActivity.PAGE page) {
		Intent intent = new Intent(context, KNPlatformDashboardActivity.class);
		// Example: PAGE.CHARGE is sent as its ordinal, so the receiver reads it against the same
		// enum order; reordering PAGE changes the numbers.
		return page == null ? intent : intent.putExtra("page", page.ordinal());
	}

	/**
	 * Feedback goes to the same page as the chat room, CSCHAT.
	 */
	public static void launchFeedbackPage() {
		open(KNPlatformDashboardActivity.PAGE.CSCHAT);
	}

	public static void launchCustomServiceChatRoom() {
		open(KNPlatformDashboardActivity.PAGE.CSCHAT);
	}

	public static void launchSystemMessage() {
		open(KNPlatformDashboardActivity.PAGE.NOTIFICATION);
	}

	/** Opens the dashboard on page over the root activity. */
	private static void open(KNPlatformDashboardActivity.PAGE page) {
		Activity activity = KNPlatform.getInstance().getRootActivity();
		activity.startActivity(page(activity, page));
	}
}
