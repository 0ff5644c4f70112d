/*
 * Waits 400 ms on whatever thread runs it, then asks MainActivity's static mainHandler to handle
 * message 4.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

final class ShowResultTask implements Runnable {
    final MainActivity activity;

    ShowResultTask(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void run()
    {
        try
        {
            Thread.sleep(400L);
            MainActivity.mainHandler.sendEmptyMessage(4);
            return;
        }
        catch (InterruptedException interruptedexception)
        {
            // An interrupt during the sleep prints the trace and skips the send, so message 4 is
            // never sent.
            interruptedexception.printStackTrace();
        }
    }
}
