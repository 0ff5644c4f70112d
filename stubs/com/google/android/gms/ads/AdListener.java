package com.google.android.gms.ads;

/**
 * Stand-in for the banner-ad service's ad listener: onAdLoaded() when a banner loaded,
 * onAdFailedToLoad(int) with the error code when none did (3 is no fill).
 */
public abstract class AdListener {
	/**
	 * Only these two callbacks exist here, while the SDK's AdListener also has others such as
	 * onAdOpened and onAdClosed.
	 */
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
