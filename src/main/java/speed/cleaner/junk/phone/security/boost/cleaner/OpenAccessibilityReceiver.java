/*
 * Broadcast receiver bound to one MainActivity. For any intent it receives, it brings MainActivity
 * back to the top and closes the child that activity started with request code 213. It then calls
 * onBoostClicked on that same instance.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Brings the main screen back on top and closes the activity started for request code 213.
 */
final class OpenAccessibilityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    OpenAccessibilityReceiver(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        Intent mainIntent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses the existing main instance and drops any activities
        // above it.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(mainIntent);
        // finishActivity only affects an activity this one started with startActivityForResult and
        // code 213.
        activity.finishActivity(213);
        activity.onBoostClicked();
    }
}
