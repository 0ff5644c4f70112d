/*
 * Its whole effect is one UmengHelper.initUmeng call, which logs the context's package name at
 * info level.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;

/**
 * Starts the analytics wrapper on the thread that runs it.
 */
public final class BackgroundInitTask implements Runnable {
    private final Context context;

    public BackgroundInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        UmengHelper.initUmeng(context);
    }
}
