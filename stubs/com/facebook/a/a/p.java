package com.facebook.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.a.d;
import com.facebook.a.k;

/**
 * Stand-in for the native-ad service's ad loader: asks for count native ads on the main looper,
 * each answered through its listener e_3 as NativeAd.loadAd answers.
 */
public final class p {
	/**
	 * True while a request is waiting to run.
	 */
	public boolean b;
	public final Handler c = new Handler(Looper.getMainLooper());
	public final Runnable d;
	public d e_3;

	public p(final Context context, final String placementId, f_2 type, String placementType, final int count) {
		d = new Runnable() {
			@Override
			public void run() {
				b = false;
				for (int n = 0; n < count; n++) {
					k ad = new k(context, placementId);
					ad.a = e_3;
					ad.loadAd();
				}
			}
		};
	}

	public final void a() {
		b = true;
		c.post(d);
	}
}
