package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

final class MainActivity$12 implements android.view.View.OnClickListener {
    final MainActivity activity;

    MainActivity$12(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onBoostClicked();
    }
}
