package speed.cleaner.junk.phone.security.boost.cleaner;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class MainActivity$4 implements Runnable {
    final MainActivity activity;

    MainActivity$4(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        MainActivity.mainHandler.sendEmptyMessage(2);
        UmengHelper.logEvent(activity, "Main_event_cleanTimeNotEnough");
    }
}
