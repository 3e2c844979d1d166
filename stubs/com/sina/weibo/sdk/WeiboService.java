// Stand-in for the Sina Weibo service that the Sina Weibo SDK reaches over the network, not the
// real one: the signed-in names by access token, in memory.
package com.sina.weibo.sdk;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;

public class WeiboService {
	private static final String[] GENDERS = { "m", "f", "n" };

	private static WeiboService instance;

	private final Map<String, String> names = new HashMap<String, String>();

	public static synchronized WeiboService getInstance() {
		if (instance == null) {
			instance = new WeiboService();
		}
		return instance;
	}

	/** The account's numeric uid: the same for the same name. */
	public static long uid(String name) {
		CRC32 crc = new CRC32();
		crc.update(name.getBytes(StandardCharsets.UTF_8));
		return 1000000000L + crc.getValue();
	}

	/** The account's gender, m, f or n, by its uid. */
	public static String gender(long uid) {
		return GENDERS[(int) (uid % GENDERS.length)];
	}

	/** Signs the name in and gives a new access token. */
	public String signIn(String name) {
		String token = UUID.randomUUID().toString().replace("-", "");
		names.put(token, name);
		return token;
	}

	/** The name signed in with the token, null for an unknown one. */
	public String name(String token) {
		return names.get(token);
	}

	/** Ends the token's session: false for an unknown token. */
	public boolean signOut(String token) {
		return names.remove(token) != null;
	}
}
