/*
 * A profile edit for "password" that keeps EditView's text field but masks what is typed.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.text.InputType;
import android.view.View;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The new password of the signed-in user, typed hidden. */
public class PasswordEditView extends EditView {

	public PasswordEditView(KNPlatformDashboardActivity context, Handler handler) {
		super(context, handler, "password", "");
	}

	@Override
	protected View input() {
		// super.input() creates and assigns field, so field is set on the next line.
		View input = super.input();
		// Both flags are needed: the class marks plain text input and the variation hides the
		// characters.
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		return input;
	}
}
