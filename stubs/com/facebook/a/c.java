package com.facebook.a;

/**
 * Stand-in for the native-ad service's error: code and message (1001 is no fill).
 */
public final class c {
	public final int g;
	public final String h;

	public c(int code, String message) {
		g = code;
		h = message;
	}
}
