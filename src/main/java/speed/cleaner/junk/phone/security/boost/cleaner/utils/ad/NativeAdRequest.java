/*
 * Ties one native ad to the context it was requested with. loadAd is the banner fallback that
 * NativeAdListener uses when a native placement fails.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import a.a.a.wtf;

import com.facebook.a.k;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo.AppContextWrapper;

public final class NativeAdRequest {
	public k nativeAd = null;

	/**
	 * Package-private and set by BoostAdManager.requestAd right after construction. It may still
	 * be an AppContextWrapper.
	 */
	Context context;

	/**
	 * Unwraps an AppContextWrapper so the preload and its callback get the wrapped context, and
	 * preloads only when wtf.iswtfok allows it.
	 */
	public final void loadAd(Context context, String placementId) {
		if (context instanceof AppContextWrapper) {
			context = ((AppContextWrapper) context).wrappedContext;
		}

		if (wtf.iswtfok(context)) AdManager.preloadAd(context, placementId, new AdBannerListener(this, context));
	}
}
