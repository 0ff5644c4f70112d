/*
 * Handles the OK button shown after a boost: it logs an analytics event through the application
 * context, then finishes MainActivity itself rather than dismissing a dialog.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class BoostedOkClickListener implements android.view.View.OnClickListener {
    final MainHandler handler;
    final MainActivity activity;

    BoostedOkClickListener(MainHandler mainhandler, MainActivity mainactivity)
    {
        handler = mainhandler;
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        UmengHelper.logEvent(activity.getApplicationContext(), "Main_btn_boost_ok_clicked");
        activity.finish();
    }
}
