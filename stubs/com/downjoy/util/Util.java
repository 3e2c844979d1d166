// Stand-in for the Downjoy channel SDK (sign-in, exit dialog, billing), not the real SDK.
package com.downjoy.util;

import android.app.AlertDialog;
import android.content.Context;

public class Util {
	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}
}
