package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.a.a_2;
import com.facebook.a.c;
import com.facebook.a.l;

import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;

/**
 * Stand-in for the native-ad service's ad, under its public names. There is no ad network here:
 * a load answers on the main looper with a no-fill error (1001), unless a test or run handed an
 * ad in with serveNext.
 */
public class NativeAd implements a_2 {
	private static final LinkedList<NativeAd> served = new LinkedList<NativeAd>();

	/**
	 * The ad listener: told of the load's result and of clicks.
	 */
	public com.facebook.a.d a;
	private com.facebook.a.g impressionListener;
	protected boolean loaded;
	protected String title;
	protected String body;
	protected String callToAction;
	protected l icon;
	protected l cover;
	protected View registeredView;

	/**
	 * Every placement is served alike.
	 */
	public NativeAd(Context context, String placementId) {
	}

	protected NativeAd(NativeAd ad) {
		take(ad);
	}

	/**
	 * For tests and runs only (nothing in the app calls it): the next native ad request is
	 * answered with an ad of these texts and image URLs (file: URLs work).
	 */
	public static void serveNext(String title, String body, String callToAction, String iconUrl, String coverUrl) {
		NativeAd ad = new NativeAd(null, null);
		ad.title = title;
		ad.body = body;
		ad.callToAction = callToAction;
		ad.icon = new l(iconUrl, 128, 128);
		ad.cover = new l(coverUrl, 628, 1200);
		ad.loaded = true;
		served.add(ad);
	}

	private void take(NativeAd ad) {
		loaded = ad.loaded;
		title = ad.title;
		body = ad.body;
		callToAction = ad.callToAction;
		icon = ad.icon;
		cover = ad.cover;
	}

	public void setImpressionListener(com.facebook.a.g listener) {
		impressionListener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NativeAd ad = served.poll();
				if (ad != null) {
					take(ad);
				}
				if (a == null) {
					return;
				}
				if (loaded) {
					a.a(NativeAd.this);
				} else {
					a.a(new c(1001, "No fill"));
				}
			}
		});
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public l getAdIcon() {
		return icon;
	}

	public l getAdCoverImage() {
		return cover;
	}

	public String getAdTitle() {
		return title;
	}

	public String getAdBody() {
		return body;
	}

	public String getAdCallToAction() {
		return callToAction;
	}

	/**
	 * Counts an impression and reports touches on the view as clicks, leaving the view's own
	 * click listener in place.
	 */
	public void registerViewForInteraction(View view) {
		registeredView = view;
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP && a != null) {
					a.a();
				}
				return false;
			}
		});
		// The impression is reported as soon as the view is registered, while the SDK counts it
		// only once the ad is shown on screen.
		if (impressionListener != null) {
			impressionListener.a();
		}
	}

	/**
	 * Loads the image off the main thread and shows it; without an image the view stays as it is.
	 */
	public static void downloadAndDisplayImage(final l image, final ImageView view) {
		if (image == null || image.a == null || view == null) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					InputStream in = new URL(image.a).openStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					if (bitmap != null) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					// the view stays as it is
				}
			}
		}).start();
	}
}
