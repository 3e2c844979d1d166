/*
 * A Volley request that picks GET or POST from its params, parses the response body as one JSON
 * object and hands it to the listener. Volley runs parseNetworkResponse on a worker thread and
 * then deliverResponse on the main thread. Any parse failure goes to the error listener instead.
 */
package com.ixnovio.platform.helper.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request to the platform server: POST with the params when there are any, else GET.
 */
public class CustomVolleyRequest extends Request<JSONObject> {
	private final Map<String, String> params;
	private final Response.Listener<JSONObject> listener;

	public CustomVolleyRequest(String url, Map<String, String> params, Response.Listener<JSONObject> listener,
			Response.ErrorListener errorListener) {
		// Null or empty params means GET, e.g. the dashboard lists sent with an empty map; any
		// entry makes it a POST whose form body comes from getParams.
		super(params == null || params.isEmpty() ? Method.GET : Method.POST, url, errorListener);
		this.params = params;
		this.listener = listener;
		// Caching is off, so every page asks the server again instead of reusing an earlier
		// answer.
		setShouldCache(false);
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// The charset comes from the Content-Type header, with UTF-8 used when the header
			// names none.
			String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(body), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
