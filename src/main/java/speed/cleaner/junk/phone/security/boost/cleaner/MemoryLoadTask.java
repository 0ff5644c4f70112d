/*
 * Runnable that loads MainActivity's running apps. It then posts 1 to mainHandler when the list is
 * non-empty, or 2 when it is null or empty. It dismisses the tip popup whichever branch ran.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class MemoryLoadTask implements Runnable {
    final MainActivity activity;

    MemoryLoadTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        // loadRunningApps must fill activity.runningApps before it returns, since the field is
        // read on the next line.
        activity.loadRunningApps();
        if (activity.runningApps == null || activity.runningApps.size() == 0)
        {
            MainActivity.mainHandler.sendEmptyMessage(2);
        } else
        {
            MainActivity.mainHandler.sendEmptyMessage(1);
            // resumeFlag only chooses which analytics event is logged.
            if (activity.resumeFlag)
            {
                UmengHelper.logEvent(activity, "Main_event_firstLoadApps");
            } else
            {
                UmengHelper.logEvent(activity, "Main_event_reloadApps");
            }
        }
        activity.dismissTipPopup();
    }
}
