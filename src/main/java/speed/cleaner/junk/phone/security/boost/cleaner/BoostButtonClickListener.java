/*
 * Forwards the click to MainActivity.onBoostClicked. OpenAccessibilityReceiver calls the same
 * method, so both paths share one entry point.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

final class BoostButtonClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    BoostButtonClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBoostClicked();
    }
}
