// Stand-in for the AIR application's activity, not the real runtime: it tells
// AndroidActivityWrapper each of its states, as the AIR runtime does for its extensions.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.adobe.air.AndroidActivityWrapper.ActivityState;

/**
 * After the Activity's own handling, forwards each lifecycle state, configuration change and
 * activity result to the shared AndroidActivityWrapper; onCreate registers this activity there
 * first.
 */
public class AirActivity extends Activity {

	private AndroidActivityWrapper wrapper() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrapper().setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wrapper().onStateChanged(ActivityState.STARTED);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		wrapper().onStateChanged(ActivityState.RESTARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapper().onStateChanged(ActivityState.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wrapper().onStateChanged(ActivityState.PAUSED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		wrapper().onStateChanged(ActivityState.STOPPED);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		wrapper().onStateChanged(ActivityState.DESTROYED);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		wrapper().onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		wrapper().onActivityResult(requestCode, resultCode, data);
	}
}
