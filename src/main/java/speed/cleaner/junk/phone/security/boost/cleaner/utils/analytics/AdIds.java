/*
 * Each getter reads one string resource through the given context, so ids follow the active
 * resource configuration and are re-read on every call. Callers compare them with equals against a
 * stored placement id. An id outside every pair matches no branch in the listeners.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * Native ad placement ids: R for the boost result, P for the ad notification, Pr for the boost
 * notification, B for the charging locker; each has a first and a second placement.
 */
public final class AdIds {
    public static String getR1Id(Context context) {
        return context.getString(R.string.ad_placement_r1);
    }

    public static String getR2Id(Context context) {
        return context.getString(R.string.ad_placement_r2);
    }

    public static String getP1Id(Context context) {
        return context.getString(R.string.ad_placement_p1);
    }

    public static String getP2Id(Context context) {
        return context.getString(R.string.ad_placement_p2);
    }

    public static String getPr1Id(Context context) {
        return context.getString(R.string.ad_placement_pr1);
    }

    public static String getPr2Id(Context context) {
        return context.getString(R.string.ad_placement_pr2);
    }

    /**
     * B ids are not among the pairs NativeAdListener routes, so a B placement's load starts no
     * task there.
     */
    public static String getB1Id(Context context) {
        return context.getString(R.string.ad_placement_b1);
    }

    public static String getB2Id(Context context) {
        return context.getString(R.string.ad_placement_b2);
    }
}
