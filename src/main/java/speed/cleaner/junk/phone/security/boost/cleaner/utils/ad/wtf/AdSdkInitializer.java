/*
 * Builds a fresh AppContextWrapper around the given context and passes that to q.a, never the raw
 * context.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf;

import android.content.Context;

import com.facebook.q;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo.AppContextWrapper;

public final class AdSdkInitializer {
    /**
     * Starts the native-ad service with the context its ads are made with.
     */
    public static void initAdSdk(Context context) {
        q.a(resolveAppContext(context));
    }

    /**
     * The context native ads are made with; NativeAdRequest and its listeners unwrap it.
     */
    public static Context resolveAppContext(Context context) {
        // A new wrapper is made each time, so two calls never return the same object.
        return new AppContextWrapper(context);
    }
}
