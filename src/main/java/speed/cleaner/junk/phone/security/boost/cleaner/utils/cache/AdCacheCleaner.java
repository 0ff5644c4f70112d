/*
 * Removes the three AdData files from app-private storage by name. A missing file is passed over,
 * since deleteFile's result is ignored.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.cache;

import android.content.Context;

public final class AdCacheCleaner {
    /**
     * Deletes the ad data that AdData keeps for the three screens.
     */
    public static void clearAdCache(Context context) {
        context.deleteFile("fbad_BoostResult");
        context.deleteFile("fbad_Notify");
        context.deleteFile("fbad_NotifyBoost");
    }
}
