/*
 * An error as the platform's listeners receive it, a numeric code and a message; the no-argument
 * constructor leaves code 0 and message null.
 */
package com.ixnovio.platform.api;

public class Error {
	private int code;
	private String message;

	public Error() {
	}

	public Error(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
