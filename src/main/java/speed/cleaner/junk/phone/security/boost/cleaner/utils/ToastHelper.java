/*
 * Wraps Toast.makeText for a string resource id; duration is one of Toast's LENGTH constants.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes the app's toasts; the callers show them.
 */
public final class ToastHelper {
    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }
}
