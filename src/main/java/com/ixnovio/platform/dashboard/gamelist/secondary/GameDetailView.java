package com.ixnovio.platform.dashboard.gamelist.secondary;

import android.os.Handler;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class GameDetailView {

	public GameDetailView(KNPlatformDashboardActivity context, Handler handler, String appid) {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard sub-pages issue");
	}
}
