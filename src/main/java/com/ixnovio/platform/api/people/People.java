/*
 * Queries the platform server about users and reports to a GetPeopleListener: getUser and
 * getCurrentUser ask "user/get" with or without a uid, submitExtras posts to "user/extras" with no
 * listener. All go through ask, which sends the request through KNPlatform and turns the JSON
 * answer into a User or an Error.
 */
package com.ixnovio.platform.api.people;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixnovio.platform.KNPlatform;
import com.ixnovio.platform.api.Error;
import com.ixnovio.platform.helper.KLog;

import java.util.HashMap;

import org.json.JSONObject;

public class People {
	private static final String TAG = "People";

	public interface GetPeopleListener {
		public void onError(Error error);

		public void onComplete(User user);
	}

	public static void getUser(String uid, GetPeopleListener listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", uid);
		ask("user/get", params, listener);
	}

	/** The signed-in user: the one of the session. */
	public static void getCurrentUser(GetPeopleListener listener) {
		ask("user/get", new HashMap<String, String>(), listener);
	}

	/** The game's role and server for the signed-in user; the outcome is only logged. */
	public static void submitExtras(HashMap<String, String> extras) {
		// The map is copied, so the caller may change theirs after the call.
		ask("user/extras", new HashMap<String, String>(extras), null);
	}

	/**
	 * Asks the server with the session of the last login. An answer with code 0 carries the user;
	 * any other code, or no answer, is an error.
	 */
	private static void ask(final String path, HashMap<String, String> params, final GetPeopleListener listener) {
		KNPlatform.getInstance().request(path, params, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				KLog.d(TAG, path + ": " + response);
				// A missing code counts as -1, an error.
				int code = response.optInt("code", -1);
				// The answer is still logged for submitExtras before this return.
				if (listener == null) {
					return;
				}
				if (code != 0) {
					listener.onError(new Error(code, response.optString("message")));
					return;
				}
				User user = new User();
				// optString gives "" for missing fields, so the User's fields are never null here.
				user.setUserId(response.optString("uid"));
				user.setNickname(response.optString("nickname"));
				user.setSex(response.optString("sex"));
				user.setBirthday(response.optString("birthday"));
				user.setThumb(response.optString("thumb"));
				listener.onComplete(user);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError e) {
				KLog.w(TAG, path + ": " + e);
				if (listener != null) {
					// Failures without an answer report code -1 with the Volley error's text.
					listener.onError(new Error(-1, String.valueOf(e)));
				}
			}
		});
	}
}
