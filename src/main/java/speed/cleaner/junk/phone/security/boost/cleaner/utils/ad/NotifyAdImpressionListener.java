/*
 * Impression callback that BoostAdManager.requestAd registers for every placement id. Its a() maps
 * the id to one of two event names, checking the P pair before the Pr pair. The AdIds strings are
 * read from resources on each call, so matching follows the current context's values.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

// logs notification ad impressions

final class NotifyAdImpressionListener implements com.facebook.a.g {
	final NativeAdRequest loader;
	final Context context;
	final String placementId;

	NotifyAdImpressionListener(NativeAdRequest loader, Context context, String placementId) {
		this.loader = loader;
		this.context = context;
		this.placementId = placementId;
	}

	/**
	 * P and Pr placements log separate impression events, each accepting either id of its pair;
	 * any other placement logs nothing.
	 */
	public final void a() {
		if ((AdIds.getP1Id(context).equals(placementId)) || (AdIds.getP2Id(context).equals(placementId))) {
			UmengHelper.logEvent(context, "ad_NofityAdImpress");
		} else if ((AdIds.getPr1Id(context).equals(placementId)) || (AdIds.getPr2Id(context).equals(placementId))) {
			UmengHelper.logEvent(context, "ad_NofityBoostAdImpress");
		}
	}
}
