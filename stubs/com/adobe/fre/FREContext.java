// Stand-in for the Adobe AIR runtime's FREContext (com.adobe.fre), not the real runtime: the host
// that loads the extension (here the example host) receives the status events.
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;

import java.util.Map;

public abstract class FREContext {

	/** What the AIR runtime does with a status event: hands it to ActionScript. */
	public interface StatusEventListener {
		void onStatusEvent(String code, String level);
	}

	private static StatusEventListener statusEventListener;

	/** Set by the host that loads the extension. */
	public static void setStatusEventListener(StatusEventListener listener) {
		statusEventListener = listener;
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The AIR application's activity. */
	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	/** Delivered later on the main thread, as the runtime does. */
	public void dispatchStatusEventAsync(final String code, final String level) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (statusEventListener != null) {
					statusEventListener.onStatusEvent(code, level);
				}
			}
		});
	}
}
