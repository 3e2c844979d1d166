/*
 * Entry point AIR loads for the extension. Every context type requested gets a new
 * Kick9PlatformContext, and initialize and dispose do nothing.
 */
package com.evlavan.kick9platform;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class Kick9PlatformExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		Log.e("kickLog","createContext");
		return new Kick9PlatformContext();
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void initialize() {		
		
	}

}
