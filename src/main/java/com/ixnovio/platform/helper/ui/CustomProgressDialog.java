/*
 * A dialog with the "CommonDialog" style, looked up by name at run time, whose only content is an
 * indeterminate ProgressBar.
 */
package com.ixnovio.platform.helper.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.ixnovio.platform.resource.KNPlatformResource;

/**
 * A spinning wheel shown while the platform waits for the server.
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context) {
		super(context, KNPlatformResource.getInstance().getStyleResourceId(context, "CommonDialog"));
		setContentView(new ProgressBar(context));
	}
}
