package com.tencent.bugly.beta;

/**
 * Stand-in for the crash-report service's update-check start: there is no service here, so
 * nothing starts.
 */
public final class a_2 {
	public static void a(boolean autoCheck, boolean showTips) {
	}
}
