/*
 * Receives the native-ad callbacks for one placement id and routes each by matching the id against
 * the AdIds pairs. The callback taking paramc logs its g and h, falls back to banner preloads or a
 * stand-by placement, and decides whether to drop the stored request. The callback taking an ad
 * starts the save or notification task for that pair; a() logs clicks and clears saved ad data.
 * AdIds strings are re-read from resources on every callback.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo.AppContextWrapper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.cache.AdCacheCleaner;

/**
 * Load listener for placementId; every branch decides by comparing placementId with the AdIds
 * values for the current context.
 */
final class NativeAdListener implements com.facebook.a.d {
	final NativeAdRequest loader;
	final Context context;
	final String placementId;

	NativeAdListener(NativeAdRequest loader, Context context, String placementId) {
		this.loader = loader;
		this.context = context;
		this.placementId = placementId;
	}

	/**
	 * Logs the code and message first. Code 1001 may hand a looked-up name to BoostAdManager, and
	 * P2 or Pr2 fall back to "p" or "pr"; other codes retry "p" or "pr" for either id of a pair.
	 */
	public final void a(com.facebook.a.c paramc) {
		boolean bool = true;
		Object localObject = new HashMap();
		((Map)localObject).put("errorCode", String.valueOf(paramc.g));
		((Map)localObject).put("errorMessage", paramc.h);
		UmengHelper.logEventWithParams(context, "ad_LoadError", (Map)localObject);
		// Each check below runs on its own, so more than one can match if ids share a value.
		// Example: a 1001 failure on Pr2 preloads the "pr" banner and clears bool, so adRequests
		// keeps the Pr2 entry. The same failure on Pr1 only tries the stand-by lookup and then
		// removes the entry.
		if (paramc.g == 1001) {
			// The stand-by request is stored under its own looked-up id, so it does not replace
			// the failed entry.
			if (AdIdLookup.containsId(context, placementId)) {
				localObject = AdIdLookup.lookupName(context, placementId);
				if (!TextUtils.isEmpty((CharSequence)localObject)) {
					new BoostAdManager();
					BoostAdManager.requestAd(context, (String)localObject);
				}
			}
			if (AdIds.getP2Id(context).equals(placementId)) {
				loader.loadAd(context, "p");
				bool = false;
			}
			if (AdIds.getPr2Id(context).equals(placementId)) {
				Context localContext = context;
				// preloadAd and BoostBannerListener get the unwrapped context, the same as in
				// NativeAdRequest.loadAd.
				if ((localContext instanceof AppContextWrapper)) {
					localContext = ((AppContextWrapper)localContext).wrappedContext;
				}
				AdManager.preloadAd(localContext, "pr", new BoostBannerListener(loader, localContext));
				bool = false;
			}
			// R2 has no banner fallback. Clearing bool only keeps its request stored.
			if (AdIds.getR2Id(context).equals(placementId)) {
				bool = false;
			}
		} else {
			// Outside 1001, either id of a pair triggers the fallback, so a P1 failure also
			// preloads the "p" banner. An R failure with any other code only removes the entry.
			if ((AdIds.getP1Id(context).equals(placementId)) || (AdIds.getP2Id(context).equals(placementId)))
				loader.loadAd(context, "p");
			if ((AdIds.getPr1Id(context).equals(placementId)) || (AdIds.getPr2Id(context).equals(placementId))) {
				Context localContext = context;
				if ((localContext instanceof AppContextWrapper)) {
					localContext = ((AppContextWrapper)localContext).wrappedContext;
				}
				AdManager.preloadAd(localContext, "pr", new BoostBannerListener(loader, localContext));
			}
		}
		// The entry stays in BoostAdManager.adRequests when a 1001 failure came from P2, Pr2 or
		// R2; every other failure removes it.
		if (bool) BoostAdManager.adRequests.remove(placementId);
	}

	/**
	 * An ad other than loader.nativeAd is ignored. R ids save the boost-result data, P ids post
	 * the ad notification, Pr ids push the boost notification, each on its own thread since they
	 * download images.
	 */
	public final void a(com.facebook.a.a_2 ad) {
		if (ad == this.loader.nativeAd) {
			// R, P and Pr are tested in that order, and only the first match runs. A B id, or a
			// stand-by id outside these pairs, starts nothing.
			if ((AdIds.getR1Id(context).equals(placementId)) || (AdIds.getR2Id(context).equals(placementId))) {
				new Thread(new BoostAdSaveTask(this)).start();
			} else if ((AdIds.getP1Id(context).equals(placementId)) || (AdIds.getP2Id(context).equals(placementId))) {
				new Thread(new AdNotifyTask(loader)).start();
			} else if ((AdIds.getPr1Id(context).equals(placementId)) || (AdIds.getPr2Id(context).equals(placementId))) {
				new Thread(new BoostNotifyTask(loader)).start();
			}
		}
	}

	/**
	 * Logs a click event only for P or Pr placements, but clears the ad cache for every placement.
	 */
	public final void a() {
		if ((AdIds.getP1Id(context).equals(placementId)) || (AdIds.getP2Id(context).equals(placementId))) {
			UmengHelper.logEvent(context, "ad_NotifyAdClicked");
		} else if ((AdIds.getPr1Id(context).equals(placementId)) || (AdIds.getPr2Id(context).equals(placementId))) {
			UmengHelper.logEvent(context, "ad_NotifyBoostAdClicked");
		}
		// All three saved files are deleted, not only the one for this placement's screen.
		AdCacheCleaner.clearAdCache(context);
	}
}
