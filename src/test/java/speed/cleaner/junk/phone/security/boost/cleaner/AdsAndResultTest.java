/*
 * Robolectric tests for the ad-backed screens reached after a boost or from the clean
 * notifications. setUp clears every static cache these flows share: queued ad requests, banner and
 * served-ad lists, the SystemInfo and BoostPopup singletons, and the memory figures. Each test
 * therefore starts from the same state. NativeAd.serveNext and AdView.serveNext set the next ad
 * those classes hand out, and waitFor polls while draining the main looper, because loads complete
 * off the test thread.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import a.a.a.wtf;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.SystemInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdData;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostPopup;

@RunWith(RobolectricTestRunner.class)
public class AdsAndResultTest {
    /**
     * A real drawable file used as both image addresses of each served ad, so image loading has
     * something to read.
     */
    private static final String PNG = new File("src/main/res/drawable/meter_gradient.png").getAbsoluteFile().toURI().toString();
    private Application app;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        BoostAdManager.adRequests.clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AdManager.class, "banners")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(NativeAd.class, "served")).clear();
        // Nulling the singletons forces fresh instances, and current = null ends any boost left
        // over from an earlier test.
        ReflectionHelpers.setStaticField(SystemInfo.class, "instance", null);
        ReflectionHelpers.setStaticField(BoostPopup.class, "current", null);
        NotifyBoostResultActivity.canFinish = true;
        MemoryUtils.memoryBefore = MemoryUtils.memoryAfter = 0;
        // Runs any main-looper work posted during the steps above before the test starts.
        idle();
    }

    private static void idle() {
        // Runs the queued main-looper tasks without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the looper each round so posted
        // callbacks run; the final assert fails the test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads what was logged under the UmengHelper tag, which ShadowLog keeps, so tests can check
     * analytics events.
     */
    private static List<String> analytics() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmengHelper")) out.add(item.msg);
        return out;
    }

    private static MotionEvent touch() {
        // A finger-up at (1, 1) with down time, event time and meta state 0, enough to reach the
        // activities' touch handling.
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
    }

    /** The boost result shows memory released and the R ad, back opens MainActivity; without an ad the banner, locker tip and rate button. */
    @Test
    public void boostResultShowsAdOrBannerWithTipAndRate() throws Exception {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // 300 MiB is available now against 200 MiB recorded before; the assertion below expects
        // the 100 MiB difference as the released amount.
        mi.availMem = 300L << 20;
        ShadowActivityManager sam = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        sam.setMemoryInfo(mi);
        MemoryUtils.memoryBefore = 200L << 20;
        NativeAd.serveNext("Title R", "Body R", "Install R", PNG, PNG);
        // Loads the R ad; waitFor below holds until both the saved file and its AdData record
        // exist.
        BoostAdManager.refreshBoostAd(AdSdkInitializer.resolveAppContext(app));
        File saved = new File(app.getFilesDir(), "fbad_BoostResult");
        waitFor(() -> saved.exists() && AdData.load(app, "fbad_BoostResult") != null);

        // Built after the ad is saved, so onCreate finds the stored record.
        BoostResultActivity a = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // With an ad saved, the native ad container shows and the banner stays hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.adContainer).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fl_admob_banner).getVisibility());
        assertEquals("Title R", text(root, R.id.ad_name));
        assertEquals("Body R", text(root, R.id.ad_description));
        assertEquals("Install R", text(root, R.id.ad_install));
        assertEquals(Formatter.formatFileSize(app, 100L << 20), text(root, R.id.memory_released));
        assertEquals(View.GONE, a.findViewById(R.id.open_battery_tip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.five_star_rate).getVisibility());
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());

        // a loaded ad without its saved record shows its own texts
        saved.delete();
        NativeAd.serveNext("Title N", "Body N", "Install N", PNG, PNG);
        BoostAdManager.refreshBoostAd(AdSdkInitializer.resolveAppContext(app));
        waitFor(() -> AdData.load(app, "fbad_BoostResult") != null);
        // The new load writes the file again; deleting it once more leaves only the loaded ad for
        // the screen below.
        assertTrue(saved.delete());
        a = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.adContainer).getVisibility());
        assertEquals("Title N", text(a.getWindow().getDecorView(), R.id.ad_name));
        assertEquals("Install N", text(a.getWindow().getDecorView(), R.id.ad_install));

        // Locker disabled and com.android.vending installed; the asserts below expect the battery
        // tip and the rate button to show in this state.
        CleanerPrefs.setChargingLockerDisabled(app, true);
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        AdView.serveNext("Banner R");
        a = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
        // Lets the banner load posted to the main looper complete before its views are read.
        idle();
        ViewGroup banner = a.findViewById(R.id.fl_admob_banner);
        assertEquals(View.GONE, a.findViewById(R.id.adContainer).getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The served banner's text sits in a TextView, the first child of the banner's first
        // child.
        assertEquals("Banner R", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.open_battery_tip).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_open_battery_button).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.five_star_rate).getVisibility());
        a.findViewById(R.id.five_star_rate_btn).performClick();
        // The rate button opens the app's store page, pinned to the com.android.vending package.
        Intent rate = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
    }

    /** On a due day the loaded Pr ad gives notification 1, which opens NotifyBoostResultActivity: clean, 4 s spin, memory released and the ad; touch closes only after. */
    @Test @Config(shadows = CountingActivityManager.class)
    public void boostNotificationOpensCleaningResult() throws Exception {
        // A first launch two days back makes today a due day for the boost notification.
        app.getSharedPreferences("action_time", 0).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 2 * 86400000L).commit();
        CleanerPrefs.setRecommendSwitch(app, 0);
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(game);
        // A running process with pid 4242, whose only package is the installed game, gives
        // TaskScanner exactly one app to list.
        ActivityManager.RunningAppProcessInfo proc = new ActivityManager.RunningAppProcessInfo("com.example.game", 4242, null);
        proc.pkgList = new String[] {"com.example.game"};
        List<ActivityManager.RunningAppProcessInfo> procs = new ArrayList<>();
        procs.add(proc);
        ShadowActivityManager sam = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        sam.setProcesses(procs);
        NativeAd.serveNext("Title Pr", "Body Pr", "Go Pr", PNG, PNG);
        CleanTrigger.prepareClean(app);
        waitFor(() -> shadowOf(nm).getNotification(1) != null);

        // getSavedIntent exposes the intent wrapped in the notification's PendingIntent.
        Intent i = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
        assertEquals(NotifyBoostResultActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<NotifyBoostResultActivity> c = Robolectric.buildActivity(NotifyBoostResultActivity.class, i);
        // Driven one lifecycle step at a time, leaving visible() until after the clean has been
        // checked.
        NotifyBoostResultActivity a = c.create().start().postCreate(null).resume().get();
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals("Title Pr", text(a.getWindow().getDecorView(), R.id.ad_name));
        assertEquals(View.GONE, a.findViewById(R.id.clean_finished_text).getVisibility());
        a.onTouchEvent(touch());
        assertFalse(a.isFinishing());
        // getBackgroundPackage returns the last package passed to killBackgroundProcesses, so this
        // waits until the game has been stopped.
        waitFor(() -> "com.example.game".equals(sam.getBackgroundPackage()));
        c.visible();
        // Advances 5 s, past the 4 s spin, after which the finished text and the released memory
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, a.findViewById(R.id.clean_finished_text).getVisibility());
        // Only non-empty is checked, since no memory info is set in this test.
        assertFalse(text(a.getWindow().getDecorView(), R.id.memory_released).isEmpty());
        a.onTouchEvent(touch());
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertNull(shadowOf((View) a.findViewById(R.id.ad_layout)).getOnTouchListener());

        // with no ad left the banner shows, and the clean runs once
        CountingActivityManager.kills = 0;
        NotifyBoostResultActivity b = Robolectric.buildActivity(NotifyBoostResultActivity.class, i).setup().get();
        // No native ad is queued now, so the banner takes the ad slot.
        assertEquals(View.VISIBLE, b.findViewById(R.id.fl_admob_banner).getVisibility());
        waitFor(() -> CountingActivityManager.kills > 0);
        // Waits a little longer, so a second clean, if one started, would be counted before the
        // exact check.
        Thread.sleep(300);
        // Exactly one kill: one app in the process list and one clean for this screen.
        assertEquals(1, CountingActivityManager.kills);
    }

    /** Counts the apps that a clean stops. */
    @Implements(ActivityManager.class)
    public static class CountingActivityManager extends ShadowActivityManager {
        /**
         * volatile because it may be written off the test thread while waitFor reads it.
         */
        static volatile int kills;

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            kills++;
            // Calls through, so getBackgroundPackage still records the package.
            super.killBackgroundProcesses(packageName);
        }
    }

    /** The loaded P ad gives notification 2 with the ad, which opens NotifyAdActivity showing it; a pause closes it; with no ad left the banner shows. */
    @Test
    public void adNotificationOpensNotifyAd() throws Exception {
        NativeAd.serveNext("Title P", "Body P", "Go P", PNG, PNG);
        CleanTrigger.prepareClean(app);
        waitFor(() -> shadowOf(nm).getNotification(2) != null);
        assertNull(shadowOf(nm).getNotification(1));
        Notification n = shadowOf(nm).getNotification(2);
        assertEquals("Title P", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        Intent i = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(NotifyAdActivity.class.getName(), i.getComponent().getClassName());
        ActivityController<NotifyAdActivity> c = Robolectric.buildActivity(NotifyAdActivity.class, i).setup();
        assertEquals("Title P", text(c.get().getWindow().getDecorView(), R.id.ad_title));
        assertEquals("Body P", text(c.get().getWindow().getDecorView(), R.id.ad_description));
        c.pause();
        assertTrue(c.get().isFinishing());

        NotifyAdActivity b = Robolectric.buildActivity(NotifyAdActivity.class, i).setup().get();
        assertEquals(View.GONE, b.findViewById(R.id.result_popup).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.fl_admob_banner).getVisibility());
    }

    /** wtf.iswtfok and wtf.wtf report the refusing native side to analytics and return it. */
    @Test
    public void wtfChecksReportAndRefuse() {
        assertFalse(wtf.iswtfok(app));
        assertNull(wtf.wtf(app));
        assertTrue(analytics().contains("Ad_wtf {ok=false}"));
        assertTrue(analytics().contains("wtf {p=null}"));
    }
}
