/*
 * Builds and posts fixed-text notifications. sendPush supplies the boost title, text, id 1 and
 * target to post. post resolves the string resources, ties a tap to a one-shot activity intent and
 * posts under the given id, replacing any notification already shown with that id.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import speed.cleaner.junk.phone.security.boost.cleaner.NotifyBoostResultActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;

public final class PushHelper {
    /**
     * Posts the boost notification (id 1); a tap opens NotifyBoostResultActivity, which cancels it
     * and cleans.
     */
    public static void sendPush(Context context) {
        post(context, 1, NotifyBoostResultActivity.class, R.string.notify_boost_title, R.string.notify_boost_text);
    }

    /**
     * Posts notification id with the title and text; a tap opens the target activity.
     */
    public static void post(Context context, int id, Class target, int title, int text) {
        // Every target uses request code 0. FLAG_ONE_SHOT lets the intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, target), PendingIntent.FLAG_ONE_SHOT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.notify_ad_small_icon)
                .setTicker(context.getString(title))
                .setContentTitle(context.getString(title))
                .setContentText(context.getString(text))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        Notification notification = builder.getNotification();
        // Assigning flags replaces whatever flags the builder set, leaving only auto-cancel, so a
        // tap removes the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }
}
