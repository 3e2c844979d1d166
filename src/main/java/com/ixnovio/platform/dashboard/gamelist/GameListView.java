package com.ixnovio.platform.dashboard.gamelist;

import android.os.Handler;
import android.view.View;
import android.widget.BaseAdapter;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

public class GameListView {

	public GameListView(KNPlatformDashboardActivity context, Handler handler) {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public void createView() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public View getFrameBound() {
		throw new UnsupportedOperationException("dashboard issue");
	}

	public BaseAdapter getGameListAdapter() {
		throw new UnsupportedOperationException("dashboard issue");
	}
}
