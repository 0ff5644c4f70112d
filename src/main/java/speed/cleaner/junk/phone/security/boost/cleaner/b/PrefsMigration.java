/*
 * Moves settings from older preference files and keys into the current ones, then clears the old
 * data. Legacy locker and notification switches in "Battery_Locker_Settings" are copied into
 * CleanerPrefs only where they differ from the defaults, and then that whole file is cleared. A
 * legacy mi_r switch and an int-typed chargingLockerDisabled in "switches" are converted in place,
 * and a non-empty package list in "sp_white_list" is moved to WhiteListStore.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class PrefsMigration {
    public static void clearLegacyPreferences(Context context) {
        boolean z = false;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Battery_Locker_Settings", Context.MODE_PRIVATE);
        if (sharedPreferences.getInt("b_l_disable_locker", 0) == 1) {
            CleanerPrefs.setChargingLockerDisabled(context, true);
        }
        if (sharedPreferences.getInt("sp_field_switch_notify_clean", 1) == 0) {
            CleanerPrefs.disableNotifyClean(context);
        }
        int i = sharedPreferences.getInt("sp_field_switch_notify_recommend", 1);
        if (i == 0) {
            CleanerPrefs.setRecommendSwitch(context, i);
        }
        // Cleared only after all three values are read, so the copies above see the old data.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.clear();
        edit.apply();
        SharedPreferences sharedPreferences2 = context.getSharedPreferences("switches", Context.MODE_PRIVATE);
        int i2 = sharedPreferences2.getInt("mi_r", 1);
        if (i2 == 0) {
            CleanerPrefs.setRecommendSwitch(context, i2);
        }
        // Converts the old int flag to a boolean; fails if already converted
        try {
            // getInt throws ClassCastException when the key already holds a boolean, so a second
            // run skips this block and keeps that boolean; an absent key reads as 0 and stores
            // false.
            int i3 = sharedPreferences2.getInt("chargingLockerDisabled", 0);
            SharedPreferences.Editor edit2 = sharedPreferences2.edit();
            edit2.remove("chargingLockerDisabled");
            if (i3 == 1) {
                z = true;
            }
            edit2.putBoolean("chargingLockerDisabled", z);
            edit2.apply();
        } catch (Exception e) {
        }
        SharedPreferences sharedPreferences3 = context.getSharedPreferences("sp_white_list", Context.MODE_PRIVATE);
        String string = sharedPreferences3.getString("sp_field_packages", "");
        if (!TextUtils.isEmpty(string)) {
            WhiteListStore.saveWhiteListPackages(context, string);
        }
        SharedPreferences.Editor edit3 = sharedPreferences3.edit();
        edit3.clear();
        edit3.apply();
    }
}
