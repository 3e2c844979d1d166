// Stand-in for the Adobe AIR runtime's AndroidActivityWrapper (com.adobe.air), not the real
// runtime: keeps the AIR activity and the extension's listeners; AirActivity tells it its states.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * A lazily made singleton holding the last activity set and two listener lists; each dispatch
 * walks a copy, so listeners may add or remove themselves mid-call, and a listener added twice is
 * called twice.
 */
public class AndroidActivityWrapper {

	public enum ActivityState {
		STARTED, RESTARTED, RESUMED, PAUSED, STOPPED, DESTROYED
	}

	private static AndroidActivityWrapper instance;

	private Activity activity;
	private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();
	private final List<StateChangeCallback> stateListeners = new ArrayList<StateChangeCallback>();

	public static synchronized AndroidActivityWrapper GetAndroidActivityWrapper() {
		if (instance == null) {
			instance = new AndroidActivityWrapper();
		}
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void addActivityResultListener(ActivityResultCallback listener) {
		resultListeners.add(listener);
	}

	public void removeActivityResultListener(ActivityResultCallback listener) {
		resultListeners.remove(listener);
	}

	public void addActivityStateChangeListner(StateChangeCallback listener) {
		stateListeners.add(listener);
	}

	public void removeActivityStateChangeListner(StateChangeCallback listener) {
		stateListeners.remove(listener);
	}

	void onStateChanged(ActivityState state) {
		for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
			listener.onActivityStateChanged(state);
		}
	}

	void onConfigurationChanged(Configuration config) {
		for (StateChangeCallback listener : new ArrayList<StateChangeCallback>(stateListeners)) {
			listener.onConfigurationChanged(config);
		}
	}

	void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>(resultListeners)) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}
}
