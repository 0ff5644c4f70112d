package com.tencent.bugly;

import android.content.Context;

/**
 * Stand-in for the crash-report service's start: there is no service here, so nothing starts.
 */
public final class a_2 {
	public static void a(Context context, String appId) {
	}
}
