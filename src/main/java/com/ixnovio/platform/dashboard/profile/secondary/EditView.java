/*
 * createView stacks a label, the view from input() and a button. The button reads value(), stops
 * on a blank value, and otherwise sends a single key-value pair to path, calling onSent once an
 * answer arrives. Subclasses change the page by overriding input and value as a pair, since value
 * reads whatever input built. They can also override onSent to do something other than showing the
 * profile again.
 */
package com.ixnovio.platform.dashboard.profile.secondary;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.ixnovio.platform.dashboard.DashboardView;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A page with one field (labelled k9_dashboard_edit_KEY) and a button: an empty field is not sent
 * and the page says so; otherwise the value goes to the server as key, and onSent follows (the
 * profile edits: user/update, then the profile again).
 */
public class EditView extends DashboardView {
	private final String path;
	private final String key;
	private final String start;
	private final String button;
	/**
	 * Set by input(), so it stays null until createView has run; value() and onSent overrides rely
	 * on that order.
	 */
	protected EditText field;

	protected EditView(KNPlatformDashboardActivity context, Handler handler, String path, String key, String start, String button) {
		super(context, handler);
		this.path = path;
		this.key = key;
		this.start = start;
		this.button = button;
	}

	/** A profile edit: the value saved as key of the signed-in user. */
	protected EditView(KNPlatformDashboardActivity context, Handler handler, String key, String start) {
		// Every profile edit posts to user/update with a "save" button.
		this(context, handler, "user/update", key, start, "save");
	}

	@Override
	public void createView() {
		// The label key is "edit_" plus key, e.g. "edit_email" for the email page.
		addText(string("edit_" + key));
		frameBound.addView(input());
		addButton(button, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = value();
				// trim makes a spaces-only value count as empty, but the untrimmed value is the
				// one sent.
				if (value.trim().isEmpty()) {
					showMessage(string("empty"));
					return;
				}
				Map<String, String> params = new HashMap<String, String>();
				// Exactly one parameter is sent, named by key, e.g. {"nickname": "..."} for the
				// nickname page.
				params.put(key, value);
				request(path, params, new Answer() {
					@Override
					public void onAnswer(JSONObject answer) {
						onSent();
					}
				});
			}
		});
	}

	/** The input: a text field starting at the given value. */
	protected View input() {
		field = new EditText(activity);
		field.setText(start);
		return field;
	}

	/** The value to send. */
	protected String value() {
		return field.getText().toString();
	}

	/** After the server kept the value: the profile shows again. */
	protected void onSent() {
		activity.updateProfile();
	}
}
