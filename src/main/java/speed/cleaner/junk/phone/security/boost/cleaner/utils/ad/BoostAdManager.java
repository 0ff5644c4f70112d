/*
 * Holds native ad requests in a shared map keyed by placement id. requestAd builds a
 * NativeAdRequest with its load and impression listeners, stores it and starts the load; screens
 * later take the entry with removeAd or takeAd. Requesting the same id again replaces the stored
 * entry.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import com.facebook.a.k;

import java.util.HashMap;
import java.util.Map;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;

/**
 * Native ad requests kept by placement id until a screen takes them. Failed requests are removed
 * by their listener (NativeAdListener).
 */
public final class BoostAdManager {
    public static final Map<String, NativeAdRequest> adRequests = new HashMap<String, NativeAdRequest>();

    /**
     * Loads the native ad for the placement id and keeps its request; its load pushes or saves it
     * through NativeAdListener.
     */
    public static void requestAd(Context context, String id) {
        NativeAdRequest loader = new NativeAdRequest();
        loader.context = context;
        loader.nativeAd = new k(context, id);
        loader.nativeAd.a = new NativeAdListener(loader, context, id);
        loader.nativeAd.setImpressionListener(new NotifyAdImpressionListener(loader, context, id));
        // Stored before loadAd, so a failure callback can already find and remove the entry.
        adRequests.put(id, loader);
        loader.nativeAd.loadAd();
    }

    /**
     * The boost result's two placements, requested when the main screen lists the apps.
     */
    public static void refreshBoostAd(Context context) {
        requestAd(context, AdIds.getR1Id(context));
        requestAd(context, AdIds.getR2Id(context));
    }

    /**
     * Takes the kept request and gives its ad, loaded or not; null without one.
     */
    public static k removeAd(String id) {
        NativeAdRequest loader = adRequests.remove(id);
        return loader == null ? null : loader.nativeAd;
    }

    /**
     * Like removeAd, but returns the whole request, so the caller keeps its context along with the
     * ad.
     */
    public static NativeAdRequest takeAd(String id) {
        return adRequests.remove(id);
    }
}
