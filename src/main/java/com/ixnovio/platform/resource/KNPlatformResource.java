/*
 * Looks up resource ids by name and type in the running app's own package at runtime, so the ids
 * need not be known when compiling. One shared instance, created on first use, serves all callers.
 */
package com.ixnovio.platform.resource;

import android.content.Context;

/**
 * Finds the platform's resources by name in the game's package.
 */
public class KNPlatformResource {

	private static KNPlatformResource instance;

	private KNPlatformResource() {
	}

	public static synchronized KNPlatformResource getInstance() {
		if (instance == null) {
			instance = new KNPlatformResource();
		}
		return instance;
	}

	private int getResourceId(Context context, String name, String type) {
		// getIdentifier returns 0 when nothing matches; getString then throws
		// Resources.NotFoundException for that 0 id.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public int getDrawableResourceId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public int getStyleResourceId(Context context, String name) {
		return getResourceId(context, name, "style");
	}

	public String getString(Context context, String name) {
		return context.getString(getResourceId(context, name, "string"));
	}
}
