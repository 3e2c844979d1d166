// Stand-in for the Adobe AIR runtime's FREObject (com.adobe.fre), not the real runtime: an
// ActionScript value that is a String or an int.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public String getAsString() {
		return value == null ? null : value.toString();
	}

	/**
	 * AIR throws FRETypeMismatchException here; this stub throws IllegalStateException instead.
	 */
	public int getAsInt() {
		if (!(value instanceof Integer)) {
			throw new IllegalStateException("FREObject is not a number: " + value);
		}
		return (Integer) value;
	}
}
