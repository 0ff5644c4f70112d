/*
 * Adds nothing to ContextWrapper but a public handle on the base. Every Context call is delegated
 * to that base, and wrappedContext gives it back without a cast to ContextWrapper.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The context native ads are made with (AdSdkInitializer.resolveAppContext). NativeAdRequest and its
 * listeners unwrap it through wrappedContext before their own work.
 */
public class AppContextWrapper extends ContextWrapper {
    public final Context wrappedContext;

    public AppContextWrapper(Context base) {
        super(base);
        wrappedContext = base;
    }
}
