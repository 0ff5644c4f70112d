/*
 * Keeps user switches in the private "switches" preferences: the int switches notify_clean and
 * recommend, where 1 means on and is the default, and the boolean chargingLockerDisabled, default
 * false. The toggle methods read the current value, flip it between 1 and 0, log an analytics
 * event naming the new state, and then commit. The disable and set methods write without logging
 * and use apply; PrefsMigration uses them to carry legacy settings over.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

public final class CleanerPrefs extends PrefsBase {
    public static int getNotifyCleanSwitch(Context context) {
        return context.getSharedPreferences("switches", Context.MODE_PRIVATE).getInt("notify_clean", 1);
    }

    public static int getRecommendSwitch(Context context) {
        return context.getSharedPreferences("switches", Context.MODE_PRIVATE).getInt("recommend", 1);
    }

    public static boolean isChargingLockerDisabled(Context context) {
        return context.getSharedPreferences("switches", Context.MODE_PRIVATE).getBoolean("chargingLockerDisabled", false);
    }

    public static void setChargingLockerDisabled(Context context, boolean z) {
        SharedPreferences.Editor edit = getEditor(context, "switches");
        edit.putBoolean("chargingLockerDisabled", z);
        edit.commit();
    }

    public static void toggleNotifyClean(Context context) {
        int i = 1;
        SharedPreferences.Editor edit = getEditor(context, "switches");
        // Any stored value other than 1 counts as off, so the toggle turns it on: a stored 2
        // becomes 1.
        if (getNotifyCleanSwitch(context) == 1) {
            i = 0;
        }
        if (i == 0) {
            // Logged before the write is committed, so the event names the value about to be
            // stored.
            UmengHelper.logEvent(context, "MainMenu_cleanNotifyClose");
        } else {
            UmengHelper.logEvent(context, "MainMenu_cleanNotifyOpen");
        }
        edit.putInt("notify_clean", i);
        edit.commit();
    }

    public static void disableNotifyClean(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "switches");
        edit.putInt("notify_clean", 0);
        edit.apply();
    }

    public static void toggleRecommend(Context context) {
        int i = 1;
        SharedPreferences.Editor edit = getEditor(context, "switches");
        if (getRecommendSwitch(context) == 1) {
            i = 0;
        }
        if (i == 0) {
            UmengHelper.logEvent(context, "MainMenu_pushAdClose");
        } else {
            UmengHelper.logEvent(context, "MainMenu_pushAdOpen");
        }
        edit.putInt("recommend", i);
        edit.commit();
    }

    public static void setRecommendSwitch(Context context, int i) {
        SharedPreferences.Editor edit = getEditor(context, "switches");
        edit.putInt("recommend", i);
        edit.apply();
    }
}
