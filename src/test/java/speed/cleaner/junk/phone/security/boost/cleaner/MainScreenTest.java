/*
 * Covers the main screen, its boost flow, and the helper views and service around it. setUp fakes
 * three running processes, two other packages plus this app, and installs the two others with
 * upper-case labels, so the grid lists exactly COM.A and COM.B. Most tests go through start(),
 * which launches from the launcher intent and mixes real sleeps with looper time so background
 * work finishes. A boost then shows an overlay window and opens one details-settings page per app
 * that is not ignored. The accessibility service clicks through force stop, and the app-killed
 * broadcast advances progress to the result screen.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerImpl;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;
import speed.cleaner.junk.phone.security.boost.cleaner.services.BoostAccessibilityService;
import speed.cleaner.junk.phone.security.boost.cleaner.services.LockScreenService;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostPopup;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Application app;

    @Before public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // These statics can outlast a single activity, so they are reset to keep one test's boost
        // or tip state from leaking into the next.
        BoostPopup.boosting = false;
        setStatic(BoostPopup.class, "current", null);
        // Forces the first-launch path on every start, which the settings-migration and shortcut
        // checks in mainScreen expect.
        setStatic(MainActivity.class, "firstLaunch", true);
        BoostAccessibilityService.connected = false;
        BoostAccessibilityService.resetStep();
        // The app's own process is listed at pid 103, yet the grid must show only 2 apps, so the
        // screen has to leave itself out.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(
                Arrays.asList(proc("com.a", 101), proc("com.b", 102), proc(app.getPackageName(), 103)));
        install("com.a");
        install("com.b");
    }

    static void setStatic(Class<?> c, String name, Object value) throws Exception {
        // getDeclaredField finds only fields declared on that class itself and throws
        // NoSuchFieldException for a wrong name.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    static ActivityManager.RunningAppProcessInfo proc(String pkg, int pid) {
        return new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
    }

    void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        // The upper-case label lets the assertions tell the displayed label ("COM.A") apart from
        // the package name.
        pi.applicationInfo.nonLocalizedLabel = pkg.toUpperCase();
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    static void idle(long ms) {
        // The main looper is paused, so work posted to it runs only when this advances its clock;
        // due tasks run in time order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Launches the main screen from the launcher and waits for the scan and tip threads. */
    MainActivity start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity a = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Makes 40 rounds: about 2 s of real time for background threads and 4 s of looper time
        // for their posted results.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            idle(100);
        }
        return a;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(MainActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static List<View> windows() {
        // Returns the views added through the window manager in order, so the last entry is the
        // newest overlay.
        return ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    void enableService() {
        // Two things are set: the secure setting marks the service as enabled through its
        // package/class string, and the static flag marks it as connected.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + BoostAccessibilityService.class.getName());
        BoostAccessibilityService.connected = true;
    }

    /** Taps boost (service connected), lets the UFO animation end, returns the overlay. */
    View boost(MainActivity a) {
        a.findViewById(R.id.water_button).performClick();
        // The overlay is taken right after the tap, before idling, because a finished or stopped
        // boost removes it from the window list.
        View overlay = windows().get(windows().size() - 1);
        idle(2000);
        assertTrue(BoostPopup.isBoosting());
        return overlay;
    }

    /** Taps boost (no service) and the popup's button, returns the tip overlay. */
    AccessibilityTipView tip(MainActivity a) {
        a.findViewById(R.id.water_button).performClick();
        // The latest popup is the no-service prompt. Its button leads on to the accessibility tip
        // overlay, which appears after a second of looper time.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.openAccessButton).performClick();
        idle(1000);
        assertTrue(windows().contains(a.accessibilityTip.contentView));
        return a.accessibilityTip;
    }

    /** Drains started activities: the details pages' data, asserting no result screen among them. */
    List<String> detailsPages() {
        List<String> pages = new ArrayList<>();
        // Each call removes one intent, so the loop ends at null with the queue empty. Every entry
        // must be implicit and carry the details-settings action.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, i.getAction());
            pages.add(i.getDataString());
        }
        return pages;
    }

    /** Launcher start migrates settings, asks for the shortcut, starts the locker service, shows the grid and tip. */
    @Test public void mainScreen() throws Exception {
        // The value 1 under the old key must move into CleanerPrefs, and the old key must be
        // removed.
        app.getSharedPreferences("Battery_Locker_Settings", 0).edit().putInt("b_l_disable_locker", 1).commit();
        MainActivity a = start();
        assertTrue(CleanerPrefs.isChargingLockerDisabled(app));
        assertFalse(app.getSharedPreferences("Battery_Locker_Settings", 0).contains("b_l_disable_locker"));
        assertTrue(ActionTimeTracker.getFirstLaunchTime(app) > 0);
        int shortcuts = 0;
        // Counts only shortcut-install broadcasts, and exactly one is expected on a first launch.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) shortcuts++;
        }
        assertEquals(1, shortcuts);
        assertTrue(app.getSharedPreferences("short_cut", 0).getBoolean("has_short_cut", false));
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        GridView grid = a.findViewById(R.id.appList);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("COM.A", text(grid.getChildAt(0), R.id.appName));
        assertFalse(text(grid.getChildAt(0), R.id.appMemory).isEmpty());
        assertEquals("2", text(a, R.id.appNum));
        assertEquals("apps slow down your phone", text(a, R.id.appNumDescription));
        assertTrue(text(a, R.id.percent_device).matches("\\d+%"));
        assertTrue(a.tipHolder.content.popupWindow.isShowing());
        assertTrue(app.getSharedPreferences("app_tips", 0).getBoolean("white_list_tip", false));
        // analytics started in onCreate and again by its background task
        assertEquals(2, ShadowLog.getLogsForTag("UmengHelper").stream().filter(l -> l.msg.equals("init " + app.getPackageName())).count());
    }

    /** Tapping an app icon ignores it (dim, label, white list, count); a second tap restores it. */
    @Test public void ignoreFromGrid() throws Exception {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.appList);
        View item = grid.getChildAt(0);
        String memory = text(item, R.id.appMemory);
        // Position 0 is com.a. The white list is a single string under the key as spelled, holding
        // "com.a" while ignored and empty once restored, and the app count goes 2, 1, 2.
        grid.performItemClick(item, 0, 0);
        idle(1000);
        // A dimmed icon has alpha 0.3; the memory text saved before the tap must return unchanged
        // when the app is restored.
        assertEquals(0.3f, item.findViewById(R.id.appIcon).getAlpha(), 0.001);
        assertEquals("ignored", text(item, R.id.appMemory));
        assertEquals("com.a", app.getSharedPreferences("white_list", 0).getString("white_pacakges", ""));
        assertEquals("1", text(a, R.id.appNum));
        grid.performItemClick(item, 0, 0);
        idle(1000);
        assertEquals(1f, item.findViewById(R.id.appIcon).getAlpha(), 0.001);
        assertEquals(memory, text(item, R.id.appMemory));
        assertEquals("", app.getSharedPreferences("white_list", 0).getString("white_pacakges", ""));
        assertEquals("2", text(a, R.id.appNum));
    }

    /** Boost without the service: the popup opens accessibility settings (213) and shows the tip. */
    @Test public void boostWithoutService() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.water_button).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.openAccessButton).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, r.intent.getAction());
        // The test expects this request code on the intent that opens accessibility settings.
        assertEquals(213, r.requestCode);
        assertFalse(popup.isShowing());
        idle(1000);
        assertTrue(windows().contains(a.accessibilityTip.contentView));
        a.accessibilityTip.dismiss();
    }

    /** Boost with the service: each app not ignored is stopped via its details page, then the result opens. */
    @Test public void boostWithService() throws Exception {
        MainActivity a = start();
        GridView grid = a.findViewById(R.id.appList);
        // Ignoring com.b at position 1 leaves only com.a, so boosting opens exactly one details
        // page.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        idle(1000);
        enableService();
        View overlay = boost(a);
        assertEquals(Arrays.asList("package:com.a"), detailsPages());
        // This broadcast stands for the service's report after a force stop. With the only app
        // done, progress reaches 100 %, the overlay goes, and the result screen starts.
        app.sendBroadcast(new Intent("com.nevergiveup.doit.appkilled"));
        idle(1000);
        assertTrue(text(overlay, R.id.progressText).endsWith("100 %"));
        assertFalse(windows().contains(overlay));
        assertEquals(BoostResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(BoostPopup.isBoosting());
        // Ignoring com.a as well leaves nothing to boost, so the tap only toasts and the button
        // stays enabled.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle(1000);
        a.findViewById(R.id.water_button).performClick();
        assertEquals("No app to boost", ShadowToast.getTextOfLatestToast());
        assertFalse(BoostPopup.isBoosting());
        assertTrue(a.findViewById(R.id.water_button).isEnabled());
        BoostAccessibilityService s = Robolectric.setupService(BoostAccessibilityService.class);
        // After the finished boost, a force-stop page fed to the service gets no click.
        assertTrue(shadowOf(forceStopPage(s)).getPerformedActions().isEmpty());
    }

    /** The platform refuses the overlay's window type. */
    @Implements(value = WindowManagerImpl.class, isInAndroidSdk = false)
    public static class RefusingOverlay extends ShadowWindowManagerImpl {
        @Implementation
        @Override
        public void addView(View view, ViewGroup.LayoutParams params) {
            if (((WindowManager.LayoutParams) params).type == WindowManager.LayoutParams.TYPE_TOAST) {
                throw new WindowManager.BadTokenException("permission denied for window type 2005");
            }
            super.addView(view, params);
        }
    }

    /** Boost with the overlay refused: the boost ends at once and the button boosts again. */
    @Test @Config(shadows = RefusingOverlay.class)
    public void boostOverlayRefused() throws Exception {
        MainActivity a = start();
        enableService();
        // Two taps show that a refused overlay leaves no boost state behind to block the next
        // attempt.
        for (int tap = 0; tap < 2; tap++) {
            a.findViewById(R.id.water_button).performClick();
            idle(2000);
            assertFalse(BoostPopup.isBoosting());
            assertFalse(BoostPopup.isShowing());
            assertTrue(a.findViewById(R.id.water_button).isEnabled());
        }
        // A boost that never showed its overlay opened no details page and left the service
        // nothing to click.
        assertTrue(detailsPages().isEmpty());
        BoostAccessibilityService s = Robolectric.setupService(BoostAccessibilityService.class);
        assertTrue(shadowOf(forceStopPage(s)).getPerformedActions().isEmpty());
    }

    /** Within 50 s of a clean the result layout shows "Boosted" and the button closes the screen. */
    @Test public void recentlyBoosted() throws Exception {
        // A clean time of now falls inside the 50 s window, so the result layout replaces the app
        // list.
        app.getSharedPreferences("event_time", 0).edit().putLong("clean_time", System.currentTimeMillis()).commit();
        MainActivity a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.cleanResultLayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.appListContainer).getVisibility());
        assertEquals("Boosted", text(a, R.id.oneTapCleanText));
        a.findViewById(R.id.water_button).performClick();
        assertTrue(a.isFinishing());
    }

    /** Opens the more menu; returns the icons of its two switch rows. */
    int[] openMenu(MainActivity a) {
        a.findViewById(R.id.more).performClick();
        idle(100);
        assertTrue(a.moreSettingPopup.popupWindow.isShowing());
        // Only rows 0 and 1 are switches; each icon is identified by the resource id it was
        // created from.
        int[] icons = new int[2];
        for (int row = 0; row < 2; row++) {
            ImageView icon = a.moreSettingPopup.listView.getChildAt(row).findViewById(R.id.actionIcon);
            icons[row] = shadowOf(icon.getDrawable()).getCreatedFromResId();
        }
        return icons;
    }

    /**
     * Any row tap must also dismiss the menu popup.
     */
    void tapMenu(MainActivity a, int row) {
        ListView list = a.moreSettingPopup.listView;
        list.performItemClick(list.getChildAt(row), row, row);
        assertFalse(a.moreSettingPopup.popupWindow.isShowing());
    }

    /** The more menu's switches show their state and a tap flips and saves them. */
    @Test public void moreMenu() throws Exception {
        MainActivity a = start();
        // Both switches start on. Row 0 flips only the notify-clean switch to 0, and row 1 then
        // flips the recommend switch.
        assertArrayEquals(new int[]{R.drawable.main_setting_icon_notify_boost_open, R.drawable.main_setting_icon_notify_open}, openMenu(a));
        tapMenu(a, 0);
        assertEquals(0, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(1, CleanerPrefs.getRecommendSwitch(app));
        assertArrayEquals(new int[]{R.drawable.main_setting_icon_notify_boost_close, R.drawable.main_setting_icon_notify_open}, openMenu(a));
        tapMenu(a, 1);
        assertEquals(0, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(0, CleanerPrefs.getRecommendSwitch(app));
        assertArrayEquals(new int[]{R.drawable.main_setting_icon_notify_boost_close, R.drawable.main_setting_icon_notify_close}, openMenu(a));
    }

    /** Privacy in the more menu opens PrivacyActivity; back walks the WebView history, then closes. */
    @Test public void privacy() throws Exception {
        MainActivity a = start();
        openMenu(a);
        // Row 2 is the privacy entry, which starts PrivacyActivity through the screen's own
        // startActivity.
        tapMenu(a, 2);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyActivity p = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        WebView web = p.findViewById(R.id.webview);
        // While the WebView reports history, back must go back in the page instead of closing; a
        // full down/up pair is sent, as a real key press would be.
        shadowOf(web).setCanGoBack(true);
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(p.isFinishing());
        shadowOf(web).setCanGoBack(false);
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(p.isFinishing());
    }

    /** The first back shows "Press again to exit", a second within 2 s closes the screen. */
    @Test public void leaveApp() throws Exception {
        MainActivity a = start();
        // Only key-down events are sent and the clock does not move, so the second press falls
        // inside the 2 s window.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    /** computeProgress: usage under 10% (or negative) becomes 5-15%, higher usage is kept. */
    @Test public void computeProgressFloor() {
        // The activity is built but not set up, because computeProgress needs only usedMemory.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).get();
        long inUse = MemoryUtils.getTotalMemory() - MemoryUtils.getFreeMemory();
        // Both values fall in the low band, 0.88 of memory in use and ten times it; the result is
        // random within 5 to 15, so each is sampled 20 times.
        for (long used : new long[]{(long) (inUse * 0.88), inUse * 10}) {
            a.usedMemory = used;
            for (int i = 0; i < 20; i++) {
                float p = a.computeProgress();
                assertTrue(p + "", p >= 5 && p < 15);
            }
        }
        // With usedMemory 0 the result is expected to be exactly 90, a kept value rather than a
        // random one.
        a.usedMemory = 0;
        assertEquals(90f, a.computeProgress(), 0.01);
    }

    /** IgnoreStateHandler: message 1 dims the package's icon once, message 2 restores it once. */
    @Test public void ignoreStateHandlerMessages() throws Exception {
        MainActivity a = start();
        // Message 1 carries a list of package names to dim, and message 2 a list to restore.
        Handler h = MainActivity.getIgnoreStateHandler();
        View item = a.appGrid.getChildAt(0), other = a.appGrid.getChildAt(1);
        String memory = text(item, R.id.appMemory);
        // Each message is sent twice; the count staying at 1, then at 2, shows a repeat changes
        // nothing.
        for (int n = 0; n < 2; n++) {
            h.obtainMessage(1, Arrays.asList("com.a")).sendToTarget();
            idle(100);
            assertEquals(0.3f, item.findViewById(R.id.appIcon).getAlpha(), 0.001);
            assertEquals("ignored", text(item, R.id.appMemory));
            assertEquals(1f, other.findViewById(R.id.appIcon).getAlpha(), 0.001);
            assertEquals("1", text(a, R.id.appNum));
        }
        for (int n = 0; n < 2; n++) {
            h.obtainMessage(2, Arrays.asList("com.a")).sendToTarget();
            idle(100);
            assertEquals(1f, item.findViewById(R.id.appIcon).getAlpha(), 0.001);
            assertEquals(memory, text(item, R.id.appMemory));
            assertEquals("2", text(a, R.id.appNum));
        }
    }

    /** BoostPopup stops, without a result, on the home key, a call or screen off; not on other reasons. */
    @Test public void boostStopsOnHomeCallScreenOff() throws Exception {
        MainActivity a = start();
        enableService();
        // Each stop intent gets a fresh boost. Before it, a recent-apps close and an idle phone
        // state must leave the boost running.
        Intent[] stops = {
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"),
                new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING),
                new Intent(Intent.ACTION_SCREEN_OFF)};
        for (Intent stop : stops) {
            View overlay = boost(a);
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
            idle(100);
            assertTrue(BoostPopup.isBoosting());
            app.sendBroadcast(stop);
            idle(100);
            assertFalse(stop.getAction(), BoostPopup.isBoosting());
            assertFalse(windows().contains(overlay));
        }
        // Every one of the three boosts opened com.a's page before it was stopped. A stopped boost
        // records no clean time, so it stays 0.
        assertEquals(Collections.nCopies(3, "package:com.a"), detailsPages());
        assertEquals(0, MemoryBoostChecker.getCleanTime(app));
    }

    /** Shows the service a details page with an enabled "Force stop"; returns the button. */
    static AccessibilityNodeInfo forceStopPage(BoostAccessibilityService s) {
        // The fake window has a root with one child that is clickable, enabled and labelled "Force
        // stop". A window-state-changed event makes the service inspect it, and the button is
        // returned so callers can check whether it was clicked.
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain(), button = AccessibilityNodeInfo.obtain();
        button.setText("Force stop");
        button.setClickable(true);
        button.setEnabled(true);
        shadowOf(root).addChild(button);
        shadowOf(s).setRootInActiveWindow(root);
        s.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        return button;
    }

    /** BoostAccessibilityService: step 2 tells the app to boost; step 1 force-stops, confirms, goes back, reports. */
    @Test public void accessibilityServiceSteps() throws Exception {
        BoostAccessibilityService s = Robolectric.setupService(BoostAccessibilityService.class);
        // Step 2 makes the service broadcast the package name plus ".openaccessibility" when it
        // connects. onServiceConnected is reached through reflection because it is not public.
        BoostAccessibilityService.setStep(2);
        Method connect = BoostAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connect.setAccessible(true);
        connect.invoke(s);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(app.getPackageName() + ".openaccessibility", sent.get(sent.size() - 1).getAction());

        // Step 1 clicks the force-stop button without yet pressing back.
        BoostAccessibilityService.setStep(1);
        AccessibilityNodeInfo button = forceStopPage(s);
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(button).getPerformedActions());
        assertTrue(shadowOf(s).getGlobalActionsPerformed().isEmpty());

        AccessibilityNodeInfo dialog = AccessibilityNodeInfo.obtain(), ok = AccessibilityNodeInfo.obtain();
        // The next window holds a node whose id is the dialog's first button. The service must
        // click it, perform one global back, and then send the app-killed broadcast.
        ok.setViewIdResourceName("android:id/button1");
        shadowOf(dialog).addChild(ok);
        shadowOf(s).setRootInActiveWindow(dialog);
        s.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
        assertEquals(Arrays.asList(AccessibilityNodeInfo.ACTION_CLICK), shadowOf(ok).getPerformedActions());
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(s).getGlobalActionsPerformed());
        sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.nevergiveup.doit.appkilled", sent.get(sent.size() - 1).getAction());
    }

    /** AccessibilityTipView closes on its close button, on a call, and by itself after 10 s. */
    @Test public void accessibilityTipCloses() throws Exception {
        MainActivity a = start();
        AccessibilityTipView t = tip(a);
        View v = t.contentView;
        v.findViewById(R.id.close).performClick();
        // The close button nulls contentView as well as removing the window; tip() then shows a
        // fresh one for the next case.
        assertNull(t.contentView);
        assertFalse(windows().contains(v));

        t = tip(a);
        v = t.contentView;
        // A phone-state broadcast must also take the tip down.
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
        idle(100);
        assertFalse(windows().contains(v));

        t = tip(a);
        v = t.contentView;
        // The tip's timer runs on real time, not on the looper, so this waits up to 12 s of wall
        // clock. More than 9 s must pass before it closes, and the timer is cancelled so it cannot
        // fire later.
        long t0 = System.currentTimeMillis();
        while (t.contentView != null && System.currentTimeMillis() - t0 < 12000) {
            Thread.sleep(100);
            idle(100);
        }
        t.timer.cancel();
        assertTrue(System.currentTimeMillis() - t0 > 9000);
        assertFalse(windows().contains(v));
    }
}
