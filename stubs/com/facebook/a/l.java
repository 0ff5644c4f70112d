package com.facebook.a;

/**
 * Stand-in for the native-ad service's ad image: its URL, height and width.
 */
public final class l {
	public final String a;
	public final int b;
	public final int c;

	public l(String url, int height, int width) {
		a = url;
		b = height;
		c = width;
	}
}
