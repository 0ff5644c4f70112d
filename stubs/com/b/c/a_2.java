package com.b.c;

import android.view.View;

/**
 * Stand-in for the shrunk animation library's view helper: hands on to View's alpha.
 */
public final class a_2 {
	public static float a(View view) {
		return view.getAlpha();
	}

	public static void a(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
