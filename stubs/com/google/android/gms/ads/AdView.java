package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Stand-in for the banner-ad service's banner view. There is no ad network here: a load answers
 * on the main looper with the no-fill error (3), unless a test or run handed a banner in with
 * serveNext.
 */
public class AdView extends FrameLayout {
	private static final LinkedList<String> served = new LinkedList<String>();
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * For tests and runs only (nothing in the app calls it): the next banner load shows this text.
	 */
	public static void serveNext(String text) {
		served.add(text);
	}

	/**
	 * Every ad unit is served alike.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * This loadAd takes no AdRequest and needs no ad size, unlike the SDK's AdView, whose loadAd
	 * takes an AdRequest.
	 */
	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				String text = served.poll();
				if (text != null) {
					TextView banner = new TextView(getContext());
					banner.setText(text);
					removeAllViews();
					addView(banner);
				}
				if (listener == null) {
					return;
				}
				if (text != null) {
					listener.onAdLoaded();
				} else {
					listener.onAdFailedToLoad(3);
				}
			}
		});
	}
}
