/*
 * Records the clean-notify time through ActionTimeTracker, then sends the boost push through
 * PushHelper.sendPush; both use the context given at construction.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.push.PushHelper;

/**
 * Posts the boost notification (id 1) when the "pr" banner has loaded in place of a native ad;
 * the time is recorded as BoostNotifyTask does.
 */
public final class BoostBannerNotifyTask implements Runnable {
    final Context context;

    public BoostBannerNotifyTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // The time is recorded before sending, so it is kept even if sending throws.
        ActionTimeTracker.recordNotifyCleanTime(context);
        PushHelper.sendPush(context);
    }
}
