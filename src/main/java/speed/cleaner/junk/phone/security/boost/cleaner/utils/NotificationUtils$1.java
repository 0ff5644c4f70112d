package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import speed.cleaner.junk.phone.security.boost.cleaner.NotifyAdActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;

/**
 * Posts the ad notification (id 2) when the "p" banner has loaded in place of a native ad; a tap
 * opens NotifyAdActivity, which shows the banner. The time is recorded as AdLoader2$5 does.
 */
public final class NotificationUtils$1 implements Runnable {
    final Context context;

    public NotificationUtils$1(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        ActionTimeTracker.recordNotifyAdTime(context);
        // 1 << 30 is PendingIntent.FLAG_ONE_SHOT; 16 is Notification.FLAG_AUTO_CANCEL.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, NotifyAdActivity.class), 1 << 30);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.notify_ad_small_icon)
                .setTicker(context.getString(R.string.notify_ad_title))
                .setContentTitle(context.getString(R.string.notify_ad_title))
                .setContentText(context.getString(R.string.notify_ad_text))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        Notification notification = builder.getNotification();
        notification.flags = 16;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
    }
}
