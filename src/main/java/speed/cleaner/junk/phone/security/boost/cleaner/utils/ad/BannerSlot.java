/*
 * Wraps one AdView together with its slot name and the caller's listener, and serves as the view's
 * own AdListener. Load results thus update AdManager.banners before being passed on. showAd can
 * swap the listener while a load is pending; whichever listener is set when the callback fires is
 * the one told.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * One slot's banner and its load state. A failed banner is no longer kept, so the next showAd
 * loads another; a loaded one is kept until a screen shows it.
 */
final class BannerSlot extends AdListener {
    final String slot;
    final AdView view;
    /**
     * Not final, because showAd replaces it when it hands a kept banner to a new screen.
     */
    AdListener listener;
    boolean loaded;

    BannerSlot(Context context, String slot, AdListener listener) {
        this.slot = slot;
        this.listener = listener;
        view = new AdView(context);
        view.setAdUnitId(unitId(context, slot));
        view.setAdListener(this);
    }

    /**
     * Any slot other than "r", "b" or "p", null included, gets the "pr" unit. For example, a
     * misspelled "rr" loads the pr banner.
     */
    private static String unitId(Context context, String slot) {
        if ("r".equals(slot)) {
            return context.getString(R.string.banner_unit_r);
        } else if ("b".equals(slot)) {
            return context.getString(R.string.banner_unit_b);
        } else if ("p".equals(slot)) {
            return context.getString(R.string.banner_unit_p);
        }
        return context.getString(R.string.banner_unit_pr);
    }

    @Override
    public final void onAdLoaded() {
        super.onAdLoaded();
        loaded = true;
        // A loaded banner that no screen has taken yet becomes the slot's kept one, so the showAd
        // its listener calls shows this banner, not a later preload still loading.
        if (view.getParent() == null) {
            AdManager.banners.put(slot, this);
        }
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // The identity check keeps a failed older banner from removing a newer preload stored
        // under the same slot.
        if (AdManager.banners.get(slot) == this) {
            AdManager.banners.remove(slot);
        }
        if (listener != null) {
            listener.onAdFailedToLoad(errorCode);
        }
    }
}
