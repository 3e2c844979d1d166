/*
 * Replaces EditView's text field with three radio buttons and sends the index of the chosen one as
 * "sex". Each button's id is its index plus one, so input and value convert in opposite
 * directions.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

/** The signed-in user's gender, three choices (0 unknown, 1 male, 2 female), starting at the given one. */
public class GenderEditView extends EditView {
	private final int gender;
	private RadioGroup choices;

	public GenderEditView(KNPlatformDashboardActivity context, Handler handler, int gender) {
		super(context, handler, "sex", "");
		this.gender = gender;
	}

	/** The choices, each with its gender + 1 as id. */
	@Override
	protected View input() {
		choices = new RadioGroup(activity);
		for (int i = 0; i < 3; i++) {
			RadioButton choice = new RadioButton(activity);
			// Ids run 1 to 3 for genders 0 to 2; e.g. choice 2 has id 3.
			choice.setId(i + 1);
			choice.setText(string("sex_" + i));
			choices.addView(choice);
		}
		// e.g. gender 1 checks the button with id 2.
		choices.check(gender + 1);
		return choices;
	}

	@Override
	protected String value() {
		// Subtracting one undoes the id offset, so id 3 sends "2". The result is never blank, so
		// EditView's empty check never stops it; with nothing checked, -1 becomes "-2".
		return String.valueOf(choices.getCheckedRadioButtonId() - 1);
	}
}
