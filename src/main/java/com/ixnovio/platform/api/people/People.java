package com.ixnovio.platform.api.people;

import com.ixnovio.platform.api.Error;

import java.util.HashMap;

public class People {

	public interface GetPeopleListener {
		public void onError(Error error);

		public void onComplete(User user);
	}

	public static void getUser(String uid, GetPeopleListener listener) {
		throw new UnsupportedOperationException("people issue");
	}

	public static void getCurrentUser(GetPeopleListener listener) {
		throw new UnsupportedOperationException("people issue");
	}

	public static void submitExtras(HashMap<String, String> extras) {
		throw new UnsupportedOperationException("people issue");
	}
}
