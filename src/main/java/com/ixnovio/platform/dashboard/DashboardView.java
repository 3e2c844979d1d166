/*
 * Base of the dashboard's pages: a subclass builds its page in createView from the add helpers,
 * each adding to frameBound in call order, and the activity shows getFrameBound. Requests go
 * through KNPlatform and are counted so one progress dialog covers all in flight; answers with
 * code 0 reach the page's Answer, others show on the message line. UI updates from answers, such
 * as the balance, travel through the activity's handler by message code.
 */
package com.ixnovio.platform.dashboard;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnovio.platform.KNInitConfiguration;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.api.dashboard.Dashboard;
import com.ixnovio.platform.dashboard.activity.KNPlatformDashboardActivity;
import com.ixnovio.platform.helper.KLog;
import com.ixnovio.platform.helper.ui.UIUtils;
import com.ixnovio.platform.resource.KNPlatformResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the dashboard's pages share: a frame of lines one below the other, a message line on top
 * (hidden until there is something to say), requests to the platform server with the progress
 * dialog around them, labels from the k9_dashboard_* strings, rows opening the dashboard on a page
 * and a list of the server's items.
 */
public abstract class DashboardView {
	private static final String TAG = "DashboardView";

	protected final KNPlatformDashboardActivity activity;
	protected final Handler handler;
	protected final LinearLayout frameBound;
	private final TextView message;
	/**
	 * Null unless addBalance was called; updateBalance needs it.
	 */
	private TextView balance;
	/** The requests of this page still waiting: one progress dialog for all of them. */
	private int waiting;

	/** The items of the page's list (addList), each a server item's values by key. */
	protected final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	/**
	 * Null until addList; setItems needs it.
	 */
	protected SimpleAdapter adapter;

	/** A server answer with code 0. */
	protected interface Answer {
		void onAnswer(JSONObject answer);
	}

	protected DashboardView(KNPlatformDashboardActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		frameBound = new LinearLayout(activity);
		frameBound.setOrientation(LinearLayout.VERTICAL);
		frameBound.setBackgroundColor(KNInitConfiguration.bgColor);
		// Added first, so the message line always stays at the top of the page.
		message = addText("");
		message.setVisibility(View.GONE);
	}

	public abstract void createView();

	public View getFrameBound() {
		return frameBound;
	}

	/** The label k9_dashboard_NAME. */
	protected String string(String name) {
		return KNPlatformResource.getInstance().getString(activity, "k9_dashboard_" + name);
	}

	/** Shows text on the page's message line. */
	protected void showMessage(String text) {
		message.setText(text);
		message.setVisibility(View.VISIBLE);
	}

	protected TextView addText(String text) {
		TextView line = new TextView(activity);
		line.setText(text);
		line.setTextColor(UIUtils.TEXT_COLOR);
		// Padding in pixels, not dp.
		line.setPadding(20, 16, 20, 16);
		frameBound.addView(line);
		return line;
	}

	protected Button addButton(String name, View.OnClickListener click) {
		Button button = new Button(activity);
		button.setText(string(name));
		button.setOnClickListener(click);
		frameBound.addView(button);
		return button;
	}

	/**
	 * A row labelled k9_dashboard_PAGE (lower case) that opens the dashboard on page, a new
	 * activity on top. Returns the Intent it starts, for the caller's extras.
	 */
	protected Intent addRow(KNPlatformDashboardActivity.PAGE page) {
		// Built once here, so extras the caller puts on the returned Intent go with every click.
		final Intent intent = Dashboard.page(activity, page);
		// Example: PAGE.PROFILE is labelled by the string k9_dashboard_profile.
		addText(string(page.name().toLowerCase()) + "  >").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.startActivity(intent);
			}
		});
		return intent;
	}

	/**
	 * The balance line, filled from the server's answer through UPDATE_BALANCE (so that every page
	 * showing the balance gets it).
	 */
	protected void addBalance() {
		// The line shows the bare label until the answer arrives.
		balance = addText(string("balance"));
		request("user/balance", new HashMap<String, String>(), new Answer() {
			@Override
			public void onAnswer(JSONObject answer) {
				// A missing balance gives 0; the value is boxed to a Long for the message's obj,
				// the type updateBalance takes.
				handler.obtainMessage(KNPlatformDashboardActivity.UPDATE_BALANCE, answer.optLong("balance")).sendToTarget();
			}
		});
	}

	public void updateBalance(Long value) {
		balance.setText(string("balance") + " " + value);
	}

	/** A list of items showing the values of the two keys, one above the other. */
	protected void addList(String first, String second, AdapterView.OnItemClickListener click) {
		adapter = new SimpleAdapter(activity, items, android.R.layout.simple_list_item_2, new String[] { first, second },
				new int[] { android.R.id.text1, android.R.id.text2 });
		ListView list = new ListView(activity);
		list.setAdapter(adapter);
		list.setOnItemClickListener(click);
		// Height 0 with weight 1 lets the list fill what the lines above leave and scroll inside
		// it.
		frameBound.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
	}

	/** The list shows these server items (JSON objects). */
	protected void setItems(JSONArray array) {
		// The whole list is replaced; a null array leaves it empty.
		items.clear();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject item = array.optJSONObject(i);
			Map<String, String> values = new HashMap<String, String>();
			for (Iterator<String> keys = item.keys(); keys.hasNext();) {
				String key = keys.next();
				// Every value becomes text, nested objects included, since SimpleAdapter shows
				// strings.
				values.put(key, item.optString(key));
			}
			items.add(values);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Lines showing the values of keys in the server's answer to path with param = value (one item
	 * by its id); then answer, if any.
	 */
	protected void addItem(String path, String param, String value, final Answer answer, final String... keys) {
		// The lines are added now, empty, so they keep their place among views added after this
		// call while the answer is awaited.
		final TextView[] lines = new TextView[keys.length];
		for (int i = 0; i < keys.length; i++) {
			lines[i] = addText("");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put(param, value);
		request(path, params, new Answer() {
			@Override
			public void onAnswer(JSONObject item) {
				for (int i = 0; i < keys.length; i++) {
					// Keys missing from the answer leave their line empty.
					lines[i].setText(item.optString(keys[i]));
				}
				if (answer != null) {
					answer.onAnswer(item);
				}
			}
		});
	}

	/**
	 * Asks the server (path after the server address) with the session of the last login, the
	 * progress dialog shown meanwhile. An answer with code 0 goes to answer; any other code, or no
	 * answer, shows the server's message on the page.
	 */
	protected void request(final String path, Map<String, String> params, final Answer answer) {
		// Example: two requests in a row: waiting goes 0 to 1 (dialog shown), then 1 to 2; the
		// dialog is hidden only when the second answer brings it back to 0.
		if (waiting++ == 0) {
			handler.sendEmptyMessage(KNPlatformDashboardActivity.SHOW_PROGRESS_DIALOG);
		}
		KNPlatform.getInstance().request(path, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Counted down before anything else, on success and failure alike, so an Answer
				// that throws does not keep the dialog up.
				answered();
				KLog.d(TAG, path + ": " + response);
				if (response.optInt("code", -1) != 0) {
					// Subclasses may override onRefused to handle a path's refusal their own way.
					onRefused(path, response);
				} else {
					answer.onAnswer(response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				answered();
				KLog.w(TAG, path + ": " + e);
				// No answer at all shows the Volley error's text.
				showMessage(String.valueOf(e));
			}
		});
	}

	/** The server's answer to path with a code other than 0: its message is shown on the page. */
	protected void onRefused(String path, JSONObject response) {
		// A missing message shows an empty line, still made visible.
		showMessage(response.optString("message"));
	}

	private void answered() {
		// Pairs with the increment in request: exactly one call per answer or error.
		if (--waiting == 0) {
			handler.sendEmptyMessage(KNPlatformDashboardActivity.HIDE_PROGRESS_DIALOG);
		}
	}
}
