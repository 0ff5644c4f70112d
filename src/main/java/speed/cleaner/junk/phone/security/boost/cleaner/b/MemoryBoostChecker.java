/*
 * Tracks when a clean last ran in the "event_time" preferences, and whether more than 50 seconds
 * have passed since then. load_time is only read here; nothing in this class writes it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class MemoryBoostChecker extends PrefsBase {
    public static void recordCleanTime(Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("event_time", Context.MODE_PRIVATE).edit();
        edit.putLong("clean_time", System.currentTimeMillis());
        edit.apply();
    }

    public static long getCleanTime(Context context) {
        return context.getSharedPreferences("event_time", Context.MODE_PRIVATE).getLong("clean_time", 0);
    }

    public static long getLoadTime(Context context) {
        return context.getSharedPreferences("event_time", Context.MODE_PRIVATE).getLong("load_time", 0);
    }

    /**
     * With no clean recorded, the stored 0 makes the difference the whole current time, so the
     * result is true.
     */
    public static boolean isCleanTimeExpired(Context context) {
        return System.currentTimeMillis() - getCleanTime(context) > 50000;
    }
}
