/*
 * Keeps at most one banner per slot name in a shared static HashMap, with no locking. preloadAd
 * fills the map; showAd takes the entry out and attaches its view. BannerSlot's callbacks put a
 * loaded, unattached banner back or drop a failed one.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Banner ads for the slots "r" (boost result), "b" (charging locker), "p" (ad notification) and
 * "pr" (boost notification). A preloaded banner is kept per slot until a screen shows it.
 */
public final class AdManager {
    static final Map<String, BannerSlot> banners = new HashMap<String, BannerSlot>();

    /**
     * Loads the slot's banner and keeps it, until a later preload or, once loaded, until a screen
     * shows it; the listener (may be null) hears onAdLoaded() when it loaded, onAdFailedToLoad(int)
     * when not.
     */
    public static void preloadAd(Context context, String slot, AdListener listener) {
        BannerSlot banner = new BannerSlot(context, slot, listener);
        // A second preload for the same slot replaces the kept entry. The older banner can still
        // put itself back when it finishes loading, since its own onAdLoaded writes to the map.
        banners.put(slot, banner);
        banner.view.loadAd();
    }

    /**
     * Puts the slot's kept banner, or a newly loaded one, into the container. The listener (may be
     * null) hears onAdLoaded() at once for a kept banner that has loaded, otherwise when the load ends.
     */
    public static void showAd(Context context, FrameLayout container, String slot, AdListener listener) {
        // Removing, rather than reading, means each kept banner is shown at most once. A second
        // showAd for the same slot starts a fresh load.
        BannerSlot banner = banners.remove(slot);
        if (banner == null) {
            banner = new BannerSlot(context, slot, listener);
            banner.view.loadAd();
        } else {
            banner.listener = listener;
            if (banner.loaded && listener != null) {
                listener.onAdLoaded();
            }
        }
        // A view can have only one parent, and addView throws for a child that already has one, so
        // any current parent lets go of the banner first.
        if (banner.view.getParent() != null) {
            ((ViewGroup) banner.view.getParent()).removeView(banner.view);
        }
        container.addView(banner.view);
    }
}
