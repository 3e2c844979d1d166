/*
 * Wraps android.util.Log with one static on/off flag per level, checked before each call. All
 * flags copy VERBOSE when the class loads and none is reassigned, so every level currently logs.
 */
package com.ixnovio.channel.helper;

import android.util.Log;

public class KCLog {
	private static boolean VERBOSE = true;
	/**
	 * The copy is taken once at class load; changing VERBOSE later would not change the other
	 * flags.
	 */
	private static boolean DEBUG = VERBOSE;
	private static boolean INFO = VERBOSE;
	private static boolean WARN = VERBOSE;
	private static boolean ERR = VERBOSE;

	public static void v(String t, String m) {
		if(VERBOSE) {
			Log.v(t, m);
		}
	}
	
	public static void v(String t, String m, Throwable w) {
		if(VERBOSE) {
			Log.v(t, m, w);
		}
	}
	
	public static void d(String t, String m) {
		if(DEBUG) {
			Log.d(t, m);
		}
	}
	
	public static void d(String t, String m, Throwable w) {
		if(DEBUG) {
			Log.d(t, m, w);
		}
	}
	
	public static void i(String t, String m) {
		if(INFO) {
			Log.i(t, m);
		}
	}
	
	public static void i(String t, String m, Throwable w) {
		if(INFO) {
			Log.i(t, m, w);
		}
	}
	
	public static void w(String t, String m) {
		if(WARN) {
			Log.w(t, m);
		}
	}
	
	public static void w(String t, String m, Throwable w) {
		if(WARN) {
			Log.w(t, m, w);
		}
	}
	
	public static void e(String t, String m) {
		if(ERR) {
			Log.e(t, m);
		}
	}
	
	public static void e(String t, String m, Throwable w) {
		if(ERR) {
			Log.e(t, m, w);
		}
	}
}
