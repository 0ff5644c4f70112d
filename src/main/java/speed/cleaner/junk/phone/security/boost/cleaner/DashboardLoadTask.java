/*
 * Runnable that posts message 2 to MainActivity.mainHandler, the same message MemoryLoadTask sends
 * when no running apps are found, then logs an analytics event.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class DashboardLoadTask implements Runnable {
    final MainActivity activity;

    DashboardLoadTask(MainActivity mainactivity)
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
