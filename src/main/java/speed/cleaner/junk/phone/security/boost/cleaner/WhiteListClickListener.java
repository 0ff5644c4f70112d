/*
 * Handles MainActivity's white-list menu button: the analytics event is logged first, then
 * IgnoreListActivity is opened.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Intent;
import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Opens the ignore list from the menu button. FLAG_ACTIVITY_REORDER_TO_FRONT reuses
 * an existing instance instead of stacking another.
 */
final class WhiteListClickListener implements View.OnClickListener {
    final MainActivity activity;
    
    WhiteListClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        UmengHelper.logEvent(activity, "Main_btn_whiteListMenu");
        // The application context only builds the intent; the start goes through the activity, so
        // no new-task flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(), IgnoreListActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
