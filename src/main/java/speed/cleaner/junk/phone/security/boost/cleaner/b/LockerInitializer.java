/*
 * Stores the current time as lastOpenBatteryLock in the "umeng_temp" preferences, written in the
 * background with apply.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class LockerInitializer extends PrefsBase {
    public static void recordBatteryLockOpen(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "umeng_temp");
        edit.putLong("lastOpenBatteryLock", System.currentTimeMillis());
        edit.apply();
    }
}
