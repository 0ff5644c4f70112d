/*
 * Every method only writes one info-level line under the tag. The context is read only for its
 * package name or class name.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Analytics wrapper. The analytics service behind it can't be had here, so each event and its
 * parameters are written to the log (android.util.Log, tag "UmengHelper") instead.
 */
public final class UmengHelper {
    private static final String TAG = "UmengHelper";

    public static void initUmeng(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void logEvent(Context context, String event) {
        Log.i(TAG, event);
    }

    public static void logEventWithParams(Context context, String event, Map<String, String> params) {
        // The map prints through its toString, for example ad_LoadError {errorCode=1001,
        // errorMessage=x}, with keys in the map's own order.
        Log.i(TAG, event + " " + params);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }
}
