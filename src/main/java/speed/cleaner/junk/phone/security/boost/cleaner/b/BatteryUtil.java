package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigValues;

public final class BatteryUtil {
    /**
     * True when no remove-ads time is stored (0), or when more than the configured term has passed
     * since it.
     */
    public static boolean isRemoveAdsExpired(Context context) {
        boolean z = true;
        // The config term is in seconds. For example, 3600 becomes 3,600,000 ms, which is then
        // raised to the one-day floor.
        long lockRemoveAdsTerm = ConfigValues.getLockRemoveAdsTerm(context) * 1000L;
        // At least one day must pass
        if (lockRemoveAdsTerm < 86400000) {
            lockRemoveAdsTerm = 86400000;
        }
        long j = context.getSharedPreferences("action_time", 0).getLong("lastUserRemoveAdsTime", 0);
        if (j != 0) {
            if (System.currentTimeMillis() - j <= lockRemoveAdsTerm) {
                z = false;
            }
        }
        return z;
    }

    public static boolean isCharging(Context context) {
        boolean z = false;
        // A null receiver reads the sticky battery broadcast without registering anything. A null
        // result counts as not charging.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        if (registerReceiver != null) {
            int intExtra = registerReceiver.getIntExtra("plugged", -1);
            // Per BatteryManager, 1 is AC and 2 is USB. A missing extra gives -1, which counts as
            // not charging.
            z = intExtra == 1 || intExtra == 2;
            // Wireless charging is only reported above API 16
            if (Build.VERSION.SDK_INT > 16) {
                z = z || intExtra == 4;
            }
        }
        return z;
    }

    public static int getBatteryLevel(Context context) {
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int intExtra = registerReceiver.getIntExtra("level", 0);
        // Percent from level over scale. For example, level 45 of scale 50 gives 90; integer
        // division truncates.
        return (intExtra * 100) / registerReceiver.getIntExtra("scale", 100);
    }

    public static boolean isCleanNotifyDue(Context context) {
        boolean z = true;
        long firstLaunchTime = ActionTimeTracker.getFirstLaunchTime(context);
        long pushBoostInterval = ConfigValues.getPushBoostInterval(context) * 1000L;
        new StringBuilder().append(pushBoostInterval).append("_").append(System.currentTimeMillis() - firstLaunchTime > pushBoostInterval);
        // False while the first launch time is unrecorded (0). True only once more than the push
        // interval (seconds × 1000) has elapsed.
        if (!(firstLaunchTime != 0 && System.currentTimeMillis() - firstLaunchTime > pushBoostInterval)) {
            z = false;
        }
        return z;
    }

    public static boolean isLaunchedOverMinuteAgo(Context context) {
        boolean z = true;
        long lastLockAdShowTime = System.currentTimeMillis() - ActionTimeTracker.getLastLockAdShowTime(context);
        new StringBuilder("     ").append(lastLockAdShowTime);
        // True after more than 60 s since the last lock ad. With no record (0), the difference is
        // the full current time, so the result is true.
        if (System.currentTimeMillis() - ActionTimeTracker.getLastLockAdShowTime(context) <= 60000) {
            z = false;
        }
        return z;
    }
}
