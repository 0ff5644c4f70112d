package speed.cleaner.junk.phone.security.boost.cleaner;

final class MainActivity$10 implements Runnable {
    final MainActivity activity;

    MainActivity$10(MainActivity mainactivity)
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
            interruptedexception.printStackTrace();
        }
    }
}
