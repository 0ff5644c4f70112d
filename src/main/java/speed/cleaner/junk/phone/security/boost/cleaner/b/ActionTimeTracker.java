/*
 * Reads and writes millisecond timestamps of app events in the private "action_time" preferences
 * file, and each record method stores System.currentTimeMillis() under its key. When nothing is
 * stored, the getters return 0 for the lock-ad and first-launch keys and -1 for the notify keys,
 * so an unset notify time can be told apart from a real one. The lock-ad, remove-ads and
 * first-launch writes use commit, which writes synchronously, while the notify and load-notify
 * records use apply, which writes in the background.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActionTimeTracker extends PrefsBase {
    public static long getLastLockAdShowTime(Context context) {
        return context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong("lastLockAdShowTime", 0);
    }

    public static long getLastNotifyCleanTime(Context context) {
        return context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong("lastNotifyCleanTime", -1);
    }

    public static long getLastNotifyAdTime(Context context) {
        return context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong("lastNotifyAdTime", -1);
    }

    public static void recordLockAdShown(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastLockAdShowTime", System.currentTimeMillis());
        edit.commit();
    }

    /**
     * Stores a caller-given time instead of the clock, which moves the reference point used by
     * BatteryUtil.isLaunchedOverMinuteAgo.
     */
    public static void setLastLockAdShowTime(Context context, long j) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastLockAdShowTime", j);
        edit.commit();
    }

    /**
     * Read back directly by BatteryUtil.isRemoveAdsExpired, not through a getter in this class.
     */
    public static void recordUserRemoveAds(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastUserRemoveAdsTime", System.currentTimeMillis());
        edit.commit();
    }

    public static void recordFirstLaunch(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("first_launch_time", System.currentTimeMillis());
        edit.commit();
    }

    /**
     * Returns 0 until recordFirstLaunch runs; BatteryUtil.isCleanNotifyDue treats 0 as not due.
     */
    public static long getFirstLaunchTime(Context context) {
        return context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong("first_launch_time", 0);
    }

    public static void recordNotifyAdTime(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastNotifyAdTime", System.currentTimeMillis());
        edit.apply();
    }

    public static void recordNotifyCleanTime(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastNotifyCleanTime", System.currentTimeMillis());
        edit.apply();
    }

    public static void recordLoadNotifyAdTime(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastLoadNotifyAdTime", System.currentTimeMillis());
        edit.apply();
    }

    public static void recordLoadNotifyCleanTime(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "action_time");
        edit.putLong("lastLoadNotifyCleanTime", System.currentTimeMillis());
        edit.apply();
    }
}
