package com.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the shrunk toast-popup library's popup: shows its text over the activity's
 * content for a while, then removes it and tells its dismiss listener.
 */
public final class b_2 {
	public Context a;
	public TextView k;
	/**
	 * The show animation; the stand-in shows the text without one.
	 */
	public d b;
	/**
	 * Time on screen in ms.
	 */
	public int g_3 = 2000;
	/**
	 * Icon resource and its position (an e value); the caller puts the icon on k itself.
	 */
	public int h;
	public int f;
	public com.a.a.a.a.a_2 i;
	public f j;

	/**
	 * a is the activity the popup shows over; the style is the library's one look.
	 */
	public b_2(Context a, g style) {
		this.a = a;
		k = new TextView(a);
		k.setTextColor(Color.WHITE);
		k.setBackgroundColor(0xDD333333);
		k.setGravity(Gravity.CENTER);
		k.setPadding(32, 24, 32, 24);
	}

	public final void a() {
		final ViewGroup content = (ViewGroup) ((Activity) a).findViewById(android.R.id.content);
		content.addView(k, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				content.removeView(k);
				if (j != null) {
					j.a(k);
				}
			}
		}, g_3);
	}
}
