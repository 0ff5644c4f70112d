/*
 * Drives the main grid, the quick-boost shortcut screen and the ignore-list screens under
 * Robolectric, against a shadow package manager and activity manager. setUp installs three
 * launchable packages; running() then sets which of them the activity manager reports as live
 * processes, and WhiteListStore sets which count as listed. Follow-on screens are built from the
 * next started intent, and idle() moves the main looper's clock so posted UI updates and delayed
 * closes run. quickBoost() binds a real CleanningService and runs AsyncTasks inline, so the
 * clean's results are in place once setup returns.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Message;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;
import speed.cleaner.junk.phone.security.boost.cleaner.services.CleanningService;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.tasks.TaskLister;

@RunWith(RobolectricTestRunner.class)
public class QuickBoostAndIgnoreListTest {
    Application app;
    ActivityManager am;
    /**
     * Every launcher ResolveInfo is registered against this one intent, so a single MAIN/LAUNCHER
     * query returns all installed packages.
     */
    static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Each test starts with com.one, com.two and com.three installed and launchable, with none
        // listed and none running until the test says so.
        for (String p : new String[] {"com.one", "com.two", "com.three"}) install(p);
    }

    /**
     * The ApplicationInfo carries the same package name, and the package also gets one launcher
     * activity named pkg + ".Main".
     */
    void install(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(pi);
        launcher(pi.applicationInfo, pkg + ".Main");
    }

    /**
     * Calling this again for an installed package adds a second launcher entry for it, which
     * installedAppsLeaveOutSelfAndListed uses to check that duplicates collapse.
     */
    void launcher(ApplicationInfo ai, String name) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = ai.packageName;
        ri.activityInfo.name = name;
        ri.activityInfo.applicationInfo = ai;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(LAUNCHER, ri);
    }

    void running(String... pkgs) {
        List<RunningAppProcessInfo> list = new ArrayList<>();
        // Each package runs as a one-package process with pid 100 + its index, e.g. the third name
        // gets pid 102; the list replaces any earlier one.
        for (int i = 0; i < pkgs.length; i++) list.add(new RunningAppProcessInfo(pkgs[i], 100 + i, new String[] {pkgs[i]}));
        shadowOf(am).setProcesses(list);
    }

    void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs everything that falls due, which is
        // how delayed closes and posted updates are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The main screen after its off-thread scan has filled the grid. */
    MainActivity mainGrid() throws InterruptedException {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid is filled off the main thread, so this polls up to 200 rounds of a 50 ms sleep
        // plus 100 ms of idling until appGrid is set; the final 1 s idle lets the grid lay out its
        // cells.
        for (int i = 0; i < 200 && m.appGrid == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        idle(1000);
        return m;
    }

    <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails if nothing was started; otherwise the new activity is built from that very intent,
        // so its extras carry over.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Returns the icon alpha of the laid-out cell whose package text equals pkg; -1 means no such
     * cell. The tests read 1.0 as normal and 0.3 as dimmed.
     */
    float alpha(MainActivity m, String pkg) {
        GridView g = m.appGrid;
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (pkg.contentEquals(((TextView) c.findViewById(R.id.appPackageName)).getText()))
                return c.findViewById(R.id.appIcon).getAlpha();
        }
        return -1;
    }

    QuickBoostActivity quickBoost(Rect bounds) {
        // AsyncTasks run on the calling thread, so the scan and clean finish inside setup().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        CleanningService service = Robolectric.buildService(CleanningService.class).create().get();
        // Binding to CleanningService hands back this service's own binder, so the activity works
        // against a real service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CleanningService.class), service.onBind(null));
        Intent i = new Intent("com.nevergiveup.doit.shortcut").setClass(app, QuickBoostActivity.class);
        // Null bounds makes the screen close during setup, as the last line of
        // quickBoostFromShortcut shows.
        i.setSourceBounds(bounds);
        return Robolectric.buildActivity(QuickBoostActivity.class, i).setup().get();
    }

    /** The shortcut stops background apps (not listed ones), pops "Cleaned ...", then closes; no bounds: closes at once. */
    @Test
    public void quickBoostFromShortcut() {
        // com.three is listed and the app itself is also running, so only com.one and com.two may
        // be stopped.
        WhiteListStore.saveWhiteListPackages(app, "com.three");
        running("com.one", "com.two", "com.three", app.getPackageName());
        QuickBoostActivity a = quickBoost(new Rect(100, 100, 200, 200));
        // The shadow records the last package passed to killBackgroundProcesses, so com.two shows
        // the loop reached the last candidate without touching com.three or this app.
        assertEquals("com.two", shadowOf(am).getBackgroundPackage());
        assertEquals("Cleaned 0 B", a.resultPopup.k.getText().toString());
        // The popup is shown while the screen stays open; 3 s of idle reaches its delayed finish.
        assertFalse(a.isFinishing());
        idle(3000);
        assertTrue(a.isFinishing());

        assertTrue(quickBoost(null).isFinishing());
    }

    /** The white-list button opens the list; remove needs a selection, saves the rest and restores the grid icon. */
    @Test
    public void ignoreList() throws Exception {
        running("com.one", "com.two");
        MainActivity m = mainGrid();
        // Clicking a grid cell lists that app, so after two clicks the ignore list has two rows.
        shadowOf(m.appGrid).performItemClick(0);
        shadowOf(m.appGrid).performItemClick(1);
        idle(1000);
        m.findViewById(R.id.whiteList).performClick();
        IgnoreListActivity a = next(m, IgnoreListActivity.class);
        ListView list = a.findViewById(R.id.whiteList);
        shadowOf(list).populateItems();
        assertEquals(2, list.getAdapter().getCount());
        View remove = a.findViewById(R.id.removeFromWhiteListButton);
        // Remove starts disabled; clicking it anyway only shows a toast and keeps the screen open.
        assertFalse(remove.isEnabled());
        remove.performClick();
        assertEquals("Please select apps", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Selecting the first row, com.one, enables remove.
        shadowOf(list).performItemClick(0);
        assertTrue(remove.isEnabled());
        remove.performClick();
        idle(100);
        // Only com.two stays saved; on the main grid com.one regains full alpha, com.two stays
        // dimmed, the count reads 1 and the list screen finishes.
        assertArrayEquals(new String[] {"com.two"}, WhiteListStore.getWhiteListPackages(app));
        assertEquals(1.0f, alpha(m, "com.one"), 0);
        assertEquals(0.3f, alpha(m, "com.two"), 0);
        assertEquals("1", m.appNumText.getText().toString());
        assertTrue(a.isFinishing());
    }

    /** "Add" on the ignore list: lists other installed apps; adding saves new before old, dims them on the grid, back to the list; none selected: hint. */
    @Test
    public void addToIgnoreList() throws Exception {
        WhiteListStore.saveWhiteListPackages(app, "com.three");
        running("com.one", "com.two", "com.three");
        MainActivity m = mainGrid();
        m.findViewById(R.id.btnAddWhiteList).performClick();
        IgnoreListActivity l = next(m, IgnoreListActivity.class);
        l.findViewById(R.id.toAddWhiteList).performClick();
        WhiteListAddAppActivity w = next(l, WhiteListAddAppActivity.class);
        ListView list = w.findViewById(R.id.allAppList);
        shadowOf(list).populateItems();
        // With com.three already listed, the add screen offers only com.one and com.two.
        assertEquals(2, list.getAdapter().getCount());
        View add = w.findViewById(R.id.addToWhiteListButton);
        add.performClick();
        // Adding with no selection only shows a toast.
        assertEquals("Please select apps", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        add.performClick();
        idle(100);
        // New picks are saved ahead of the existing entry; both become dimmed and the count drops
        // to 0.
        assertArrayEquals(new String[] {"com.one", "com.two", "com.three"}, WhiteListStore.getWhiteListPackages(app));
        assertEquals(0.3f, alpha(m, "com.one"), 0);
        assertEquals(0.3f, alpha(m, "com.two"), 0);
        assertEquals("0", m.appNumText.getText().toString());
        // Adding opens a fresh IgnoreListActivity and finishes the add screen.
        next(w, IgnoreListActivity.class);
        assertTrue(w.isFinishing());
    }

    /** CleanedPopupHandler: the size between the parentheses is coloured and the parentheses are removed. */
    @Test
    public void cleanedPopupColoursTheSize() {
        // The screen closes during setup, but its handler and popup can still be driven directly
        // with a Long in msg.obj.
        QuickBoostActivity a = quickBoost(null);
        Message msg = new Message();
        msg.obj = 2048L;
        a.cleanedHandler.handleMessage(msg);
        Spanned text = (Spanned) a.resultPopup.k.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // 0xFF00FF00 is opaque green in ARGB; the span must cover exactly the size text, here
        // "2.10 MB" for 2048, and the brackets must be gone from the final string.
        assertEquals(0xFF00FF00, spans[0].getForegroundColor());
        assertEquals("2.10 MB", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("Cleaned 2.10 MB", text.toString());
    }

    /** RotationEndListener: within 50 s of the last clean "Nothing to clean" (time kept); after 50 s it cleans and records the time. */
    @Test
    public void nothingToCleanWithin50s() {
        SharedPreferences times = app.getSharedPreferences("event_time", 0);
        // 45 s ago is inside the 50 s window, so the boost shows "Nothing to clean" and leaves the
        // stored time untouched.
        long t = System.currentTimeMillis() - 45_000;
        times.edit().putLong("clean_time", t).commit();
        Rect r = new Rect(0, 0, 50, 50);
        assertEquals("Nothing to clean", quickBoost(r).resultPopup.k.getText().toString());
        assertEquals(t, times.getLong("clean_time", 0));
        // Moving the stamp back to 55 s ago puts it past the window: a clean runs and stores a
        // newer time.
        times.edit().putLong("clean_time", t - 10_000).commit();
        assertEquals("Cleaned 0 B", quickBoost(r).resultPopup.k.getText().toString());
        assertTrue(times.getLong("clean_time", 0) > t);
    }

    /** TaskLister.getInstalledApps: launcher apps once each, without this app and the listed ones. */
    @Test
    public void installedAppsLeaveOutSelfAndListed() throws Exception {
        // com.two is listed, so only com.one and com.three come back, once each despite com.one's
        // second launcher activity, and in install order.
        launcher(app.getPackageManager().getApplicationInfo("com.one", 0), "com.one.Second");
        WhiteListStore.saveWhiteListPackages(app, "com.two");
        List<String> pkgs = new ArrayList<>();
        for (Object o : TaskLister.getInstalledApps(app)) pkgs.add(((AppInfo) o).packageName);
        assertEquals(Arrays.asList("com.one", "com.three"), pkgs);
    }
}
