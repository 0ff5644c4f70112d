/*
 * Handles MainActivity's bottom white-list button: it logs an analytics event, then opens
 * IgnoreListActivity.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Intent;
import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class AddWhiteListClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    AddWhiteListClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        UmengHelper.logEvent(activity, "Main_btn_whiteListBottom");
        Intent intent = new Intent(activity.getApplicationContext(), IgnoreListActivity.class);
        // REORDER_TO_FRONT moves an IgnoreListActivity that is already in the task to the top
        // instead of creating a second instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }
}
