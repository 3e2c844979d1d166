// Stand-in for the platform's server, not the real one: a JDK HTTP server on 127.0.0.1 keeping its
// data in memory, loaded from a data file (stubs/server-data.json). Paths come after
// /REGION/MODE/; each has one small method below. Answers are JSON: {"code":0,...}, or a code and
// a message on error.
package platformserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer {
	private static HttpServer server;
	/**
	 * The data file's content, changed by the requests: "prelogin", "csNum", "users" by uid, "games",
	 * "products" by product id, "messages" (to a "uid", or to all without one), "orders" (each with its "uid").
	 */
	private static JSONObject data;
	/** sessionid -> uid */
	private static final Map<String, String> sessions = new HashMap<String, String>();

	/** Loads the data file (all state anew) and starts the server on port unless it runs. */
	public static synchronized void start(int port, String file) throws IOException, JSONException {
		data = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
		if (!data.has("users")) {
			data.put("users", new JSONObject());
		}
		sessions.clear();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", PlatformServer::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The user with this uid as the server keeps it, null if none. */
	public static synchronized JSONObject user(String uid) {
		return data.optJSONObject("users").optJSONObject(uid);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		if (exchange.getRequestURI().getPath().startsWith("/files/")) {
			file(exchange, exchange.getRequestURI().getPath().substring("/files/".length()));
			return;
		}
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = exchange.getRequestURI().getPath().replaceFirst("^/[^/]*/[^/]*/", "");
		JSONObject answer;
		try {
			answer = answer(path, params);
			if (!answer.has("code")) {
				answer.put("code", 0);
			}
		} catch (NotSignedIn e) {
			answer = error(1002, "not signed in");
		} catch (JSONException | RuntimeException e) {
			answer = error(500, e.toString());
		}
		byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** GET /files/NAME: the file stubs/server-files/NAME (images a game shares), 404 if none. */
	private static void file(HttpExchange exchange, String name) throws IOException {
		java.nio.file.Path path = Paths.get("stubs/server-files", name);
		if (!name.matches("[\\w.-]+") || !Files.isRegularFile(path)) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(path);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
		}
		exchange.close();
	}

	private static synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException {
		switch (path) {
		case "prelogin":
			return new JSONObject(data.getJSONObject("prelogin").toString());
		case "channel/login":
			return channelLogin(params);
		case "user/get":
			return getUser(params);
		case "user/extras":
			return extras(params);
		case "user/balance":
			return balance(params);
		case "charge/order":
			return order(params);
		case "game/list":
			return new JSONObject().put("games", data.getJSONArray("games"));
		case "game/get":
			return game(params);
		case "user/update":
			return updateUser(params);
		case "user/feedback":
			return feedback(params);
		case "message/list":
			return messages(params);
		case "message/get":
			return message(params);
		case "charge/history":
			return chargeHistory(params);
		default:
			return error(404, "no such path: " + path);
		}
	}

	/** The same puid always gets the same uid (a new user on its first sign-in); a new session each time. */
	private static JSONObject channelLogin(Map<String, String> params) throws JSONException {
		String puid = params.get("puid");
		if (puid == null || puid.isEmpty()) {
			return error(1000, "no puid");
		}
		JSONObject users = data.getJSONObject("users");
		String uid = null;
		int last = 100000;
		for (Iterator<String> it = users.keys(); it.hasNext();) {
			String key = it.next();
			last = Math.max(last, Integer.parseInt(key));
			if (puid.equals(users.getJSONObject(key).optString("puid"))) {
				uid = key;
			}
		}
		if (uid == null) {
			uid = String.valueOf(last + 1);
			users.put(uid, new JSONObject().put("puid", puid).put("nickname", params.get("nickname")).put("sex", "0")
					.put("birthday", "").put("thumb", ""));
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, uid);
		return new JSONObject().put("uid", uid).put("nickname", users.getJSONObject(uid).getString("nickname"))
				.put("sessionid", session).put("csNum", data.optString("csNum"));
	}

	/** The user of "uid", or the session's own user when uid is empty. */
	private static JSONObject getUser(Map<String, String> params) throws JSONException {
		String self = signedIn(params);
		String uid = params.getOrDefault("uid", "").isEmpty() ? self : params.get("uid");
		JSONObject user = user(uid);
		if (user == null) {
			return error(1001, "no user " + uid);
		}
		return new JSONObject().put("uid", uid).put("nickname", user.getString("nickname")).put("sex", user.getString("sex"))
				.put("birthday", user.getString("birthday")).put("thumb", user.getString("thumb"));
	}

	/** Keeps the game's extras (role, server) with the session's user. */
	private static JSONObject extras(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		params.remove("sessionid");
		user(uid).put("extras", new JSONObject(params));
		System.out.println("server: extras of " + uid + " " + new JSONObject(params));
		return new JSONObject();
	}

	/** The session's user's balance ("balance" in the data file, 0 if none). */
	private static JSONObject balance(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		return new JSONObject().put("balance", user(uid).optLong("balance"));
	}

	/**
	 * A new order of the session's user for the product (price, subject, body from "products"),
	 * kept in "orders" with the game's order id and state "unpaid".
	 */
	private static JSONObject order(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		JSONObject products = data.optJSONObject("products");
		JSONObject product = products == null ? null : products.optJSONObject(params.get("productid"));
		if (product == null) {
			return error(1003, "no product " + params.get("productid"));
		}
		JSONArray orders = orders();
		JSONObject order = new JSONObject().put("orderid", String.format("K9%06d", orders.length() + 1)).put("uid", uid)
				.put("gameorderid", params.get("orderid")).put("productid", params.get("productid"))
				.put("subject", product.getString("subject")).put("body", product.getString("body"))
				.put("amount", product.getString("price")).put("state", "unpaid");
		orders.put(order);
		return new JSONObject(order.toString());
	}

	/** The channel's word that an order is paid. */
	public static synchronized void paid(String orderId) {
		try {
			JSONObject order = find(orders(), "orderid", orderId);
			if (order != null) {
				order.put("state", "paid");
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The orders kept ("orders" of the data file, or none at first). */
	private static JSONArray orders() throws JSONException {
		if (!data.has("orders")) {
			data.put("orders", new JSONArray());
		}
		return data.getJSONArray("orders");
	}

	/** The game of "appid" (a copy: the answer gets a code). */
	private static JSONObject game(Map<String, String> params) throws JSONException {
		JSONObject game = find(data.getJSONArray("games"), "appid", params.get("appid"));
		return game == null ? error(1005, "no game " + params.get("appid")) : new JSONObject(game.toString());
	}

	/** Keeps the nickname, email, sex, birthday and password given, of the session's user. */
	private static JSONObject updateUser(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		for (String key : new String[] { "nickname", "email", "sex", "birthday", "password" }) {
			if (params.containsKey(key)) {
				user(uid).put(key, params.get(key));
				System.out.println("server: " + key + " of " + uid + (key.equals("password") ? " changed" : " = " + params.get(key)));
			}
		}
		return new JSONObject();
	}

	/** Keeps (under "feedback" of the user) and prints the session's user's feedback. */
	private static JSONObject feedback(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		user(uid).accumulate("feedback", params.get("feedback"));
		System.out.println("server: feedback of " + uid + ": " + params.get("feedback"));
		return new JSONObject();
	}

	/** The items of the data file's list key (absent: none) for uid: those with its "uid", or with none when all is true. */
	private static JSONArray of(String key, String uid, boolean all) throws JSONException {
		JSONArray mine = new JSONArray();
		JSONArray items = data.optJSONArray(key);
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			if (item.has("uid") ? item.getString("uid").equals(uid) : all) {
				mine.put(item);
			}
		}
		return mine;
	}

	/** The session's user's messages ("messages" of the data file: those to its uid and those without a uid). */
	private static JSONObject messages(Map<String, String> params) throws JSONException {
		return new JSONObject().put("messages", of("messages", signedIn(params), true));
	}

	/** One message of the session's user by "msgid". */
	private static JSONObject message(Map<String, String> params) throws JSONException {
		String uid = signedIn(params);
		JSONObject message = find(of("messages", uid, true), "msgid", params.get("msgid"));
		return message == null ? error(1003, "no message " + params.get("msgid")) : new JSONObject(message.toString());
	}

	/** The session's user's orders, oldest first: those of the data file and those made since. */
	private static JSONObject chargeHistory(Map<String, String> params) throws JSONException {
		return new JSONObject().put("orders", of("orders", signedIn(params), false));
	}

	/** The item of array whose key is value, null if none. */
	private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).optString(key).equals(value)) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	/** A request without a session for a path that needs one. */
	private static class NotSignedIn extends RuntimeException {
	}

	/** The uid of the request's session; without one the answer is error 1002. */
	private static String signedIn(Map<String, String> params) {
		String uid = sessions.get(params.get("sessionid"));
		if (uid == null) {
			throw new NotSignedIn();
		}
		return uid;
	}

	private static JSONObject error(int code, String message) {
		try {
			return new JSONObject().put("code", code).put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static Map<String, String> form(String text) {
		Map<String, String> params = new HashMap<String, String>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return params;
	}
}
