/*
 * Runs on its own thread, started by AdBannerListener after notification 2 is cancelled. It
 * records the notify time first, then posts through PushHelper with the ad title and text
 * resources.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.NotifyAdActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.push.PushHelper;

/**
 * Posts the ad notification (id 2) when the "p" banner has loaded in place of a native ad; a tap
 * opens NotifyAdActivity, which shows the banner. The time is recorded as AdNotifyTask does.
 */
public final class AdBannerNotifyTask implements Runnable {
    final Context context;

    public AdBannerNotifyTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        // The time is recorded before posting, so it is kept even if the post throws.
        ActionTimeTracker.recordNotifyAdTime(context);
        // Id 2 is the ad notification, so this post replaces any earlier one with that id.
        PushHelper.post(context, 2, NotifyAdActivity.class, R.string.notify_ad_title, R.string.notify_ad_text);
    }
}
