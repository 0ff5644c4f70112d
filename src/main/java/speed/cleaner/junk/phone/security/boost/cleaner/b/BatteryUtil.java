/*
 * Answers timing and battery questions from stored timestamps, remote config values and the sticky
 * battery broadcast. The remove-ads and clean-notify checks compare System.currentTimeMillis()
 * with times saved in "action_time", using config terms given in seconds and scaled to
 * milliseconds. Battery state comes from registerReceiver with a null receiver, which returns the
 * last ACTION_BATTERY_CHANGED intent without subscribing to later ones.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigValues;

public final class BatteryUtil {
    public static boolean isRemoveAdsExpired(Context context) {
        boolean expired = true;
        // A config term of 3600 seconds becomes 3,600,000 ms here and is then raised to the
        // 86,400,000 ms floor.
        long lockRemoveAdsTerm = ConfigValues.getLockRemoveAdsTerm(context) * 1000L;
        // At least one day must pass
        if (lockRemoveAdsTerm < 86400000) {
            lockRemoveAdsTerm = 86400000;
        }
        long lastRemoveAdsTime = context.getSharedPreferences("action_time", Context.MODE_PRIVATE).getLong("lastUserRemoveAdsTime", 0);
        // With no removal recorded (0), the result stays true; otherwise it is false while no more
        // than the term has passed, so a removal 2 hours ago gives false.
        if (lastRemoveAdsTime != 0) {
            if (System.currentTimeMillis() - lastRemoveAdsTime <= lockRemoveAdsTerm) {
                expired = false;
            }
        }
        return expired;
    }

    public static boolean isCharging(Context context) {
        boolean charging = false;
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryStatus != null) {
            int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            // A missing extra gives -1, which counts as not charging.
            charging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB;
            // Wireless charging is only reported above API 16
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                charging = charging || plugged == BatteryManager.BATTERY_PLUGGED_WIRELESS;
            }
        }
        return charging;
    }

    public static int getBatteryLevel(Context context) {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // The level becomes a percentage by integer division: level 37 on scale 50 gives 74, and
        // the scale defaults to 100 when its extra is missing.
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        return (level * 100) / batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
    }

    public static boolean isCleanNotifyDue(Context context) {
        boolean due = true;
        long firstLaunchTime = ActionTimeTracker.getFirstLaunchTime(context);
        long pushBoostInterval = ConfigValues.getPushBoostInterval(context) * 1000L;
        // Due only once a first launch is recorded and more than the push-boost interval has
        // passed since it; an unset time of 0 always gives false.
        if (!(firstLaunchTime != 0 && System.currentTimeMillis() - firstLaunchTime > pushBoostInterval)) {
            due = false;
        }
        return due;
    }

    public static boolean isLaunchedOverMinuteAgo(Context context) {
        boolean overMinute = true;
        // Measures from the last lock-ad show time: a show 30 s ago gives false, and with no
        // record (0) the gap is the whole current time, so the result is true.
        if (System.currentTimeMillis() - ActionTimeTracker.getLastLockAdShowTime(context) <= 60000) {
            overMinute = false;
        }
        return overMinute;
    }
}
