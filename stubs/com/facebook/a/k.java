package com.facebook.a;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;

/**
 * Stand-in for the native-ad service's ad under its shrunk names: the same ad as NativeAd, whose
 * members these hand on to.
 */
public class k extends NativeAd {
	public k(Context context, String placementId) {
		super(context, placementId);
	}

	public k(k ad) {
		super(ad);
	}

	public final boolean c() {
		return isAdLoaded();
	}

	public final l d() {
		return getAdIcon();
	}

	public final l e() {
		return getAdCoverImage();
	}

	public final String f() {
		return getAdTitle();
	}

	public final String g() {
		return getAdBody();
	}

	public final String h() {
		return getAdCallToAction();
	}

	public final void a(View view) {
		registerViewForInteraction(view);
	}

	public static void a(l image, ImageView view) {
		downloadAndDisplayImage(image, view);
	}

	/**
	 * Stops reporting the registered view's touches.
	 */
	public final void j() {
		if (registeredView != null) {
			registeredView.setOnTouchListener(null);
			registeredView = null;
		}
	}

	/**
	 * Destroys the ad: it is no longer loaded.
	 */
	public final void b() {
		loaded = false;
	}
}
