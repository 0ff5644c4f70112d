/*
 * Cancels a posted notification by id through NotificationManager.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification 1 is the boost notification (BoostBannerNotifyTask, PushHelper), notification 2 the
 * ad notification (AdBannerNotifyTask, AdNotifyTask).
 */
public final class NotificationUtils {
    /**
     * Cancelling an id that is not showing does nothing, so it can safely be called before
     * posting.
     */
    public static void cancelNotification(Context context, int id) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(id);
    }
}
