/*
 * Runs two separate checks, one per notification flow, each gated by a preference switch equal to
 * 1 and by the time since its last notification; the boost flow also needs BatteryUtil to report a
 * notify as due. A passing check records the load time, then requests both of its ad ids through
 * BoostAdManager with the resolved app context.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.BatteryUtil;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigValues;

/**
 * Called from every screen's onResume. Starts the two notification flows by requesting their
 * native ads: a loaded Pr ad pushes the boost notification (BoostNotifyTask), a loaded P ad posts the
 * ad notification (AdNotifyTask); failures fall back to banners through NativeAdListener.
 */
public final class CleanTrigger {
    public static void prepareClean(Context context) {
        Context adContext = AdSdkInitializer.resolveAppContext(context.getApplicationContext());
        // The config value is in seconds, and 1000L makes the product a long; for example 3600
        // becomes 3600000 ms, one hour.
        long interval = ConfigValues.getPushBoostInterval(context) * 1000L;

        if (CleanerPrefs.getNotifyCleanSwitch(context) == 1 && BatteryUtil.isCleanNotifyDue(context)
                && isDue(ActionTimeTracker.getLastNotifyCleanTime(context), interval)) {
            // The load time is recorded before the requests, so it is set even when neither ad
            // loads.
            ActionTimeTracker.recordLoadNotifyCleanTime(context);
            // Both ids are requested, and each may load or fail on its own.
            BoostAdManager.requestAd(adContext, AdIds.getPr1Id(context));
            BoostAdManager.requestAd(adContext, AdIds.getPr2Id(context));
        }

        if (CleanerPrefs.getRecommendSwitch(context) == 1
                && isDue(ActionTimeTracker.getLastNotifyAdTime(context), interval)) {
            ActionTimeTracker.recordLoadNotifyAdTime(context);
            BoostAdManager.requestAd(adContext, AdIds.getP1Id(context));
            BoostAdManager.requestAd(adContext, AdIds.getP2Id(context));
        }
    }

    /**
     * -1 is never.
     */
    private static boolean isDue(long lastTime, long interval) {
        // The comparison is strict: with last 1000, now 3601000 and interval 3600000, the
        // difference 3600000 is not greater, so it is not yet due.
        return lastTime == -1 || System.currentTimeMillis() - lastTime > interval;
    }
}
