package com.facebook;

import android.content.Context;

/**
 * Stand-in for the native-ad service's SDK start: there is no service here, so nothing starts.
 */
public final class q {
	public static void a(Context context) {
	}
}
