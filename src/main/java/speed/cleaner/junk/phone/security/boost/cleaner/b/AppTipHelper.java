/*
 * Sets the white_list_tip flag to true in the "app_tips" preferences, written in the background
 * with apply; nothing here reads or clears it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppTipHelper extends PrefsBase {
    public static void markWhiteListTipShown(Context context) {
        SharedPreferences.Editor edit = getEditor(context, "app_tips");
        edit.putBoolean("white_list_tip", true);
        edit.apply();
    }
}
