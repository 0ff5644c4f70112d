package com.google.android.gms.ads;

/**
 * Stand-in for the banner-ad service's ad listener: a() when a banner loaded, a(int) with the
 * error code when none did (3 is no fill).
 */
public abstract class a_2 {
	public void a() {
	}

	public void a(int errorCode) {
	}
}
