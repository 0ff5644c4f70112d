package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.push.PushHelper;

/**
 * Posts the boost notification (id 1) when the "pr" banner has loaded in place of a native ad;
 * the time is recorded as AdLoader2$6 does.
 */
public final class NotificationUtils$2 implements Runnable {
    final Context context;

    public NotificationUtils$2(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ActionTimeTracker.recordNotifyCleanTime(context);
        PushHelper.sendPush(context);
    }
}
