/*
 * Checks the preference-backed rules used by the b package and the ad loading around them:
 * switches, the white list, migration of legacy preference files, time windows and which ad
 * placements a clean trigger requests. Times are faked by writing epoch-millisecond stamps into
 * the action_time and event_time preference files, and remote config is a JSON string stored under
 * configs in the config file. setUp empties the static request map in BoostAdManager, AdManager's
 * banners map and NativeAd's served list, then drains the main looper, so no test sees another's
 * ad state. Analytics events are read back as log messages under a fixed tag.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.facebook.a.c;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import speed.cleaner.junk.phone.security.boost.cleaner.ChargingLockActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdData;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdLoader;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;

@RunWith(RobolectricTestRunner.class)
public class PrefsRulesTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics outlive a single test, so they are emptied before each one, and idle()
        // runs anything still posted.
        BoostAdManager.adRequests.clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(AdManager.class, "banners")).clear();
        ((List<?>) ReflectionHelpers.getStaticField(NativeAd.class, "served")).clear();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, 0);
    }

    /**
     * Stores now minus ago, e.g. ago = 2 * DAY marks the event as two days past.
     */
    private void setTime(String key, long ago) {
        prefs("action_time").edit().putLong(key, System.currentTimeMillis() - ago).commit();
    }

    private void config(String json) {
        // Replaces the whole config, so later reads see only the keys in json.
        prefs("config").edit().putString("configs", json).commit();
    }

    private static List<String> analytics() {
        List<String> out = new ArrayList<>();
        // Returns every message logged under the tag so far, which is why callers check with
        // containsAll rather than exact lists.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UmengHelper")) out.add(item.msg);
        return out;
    }

    private Set<String> requested() {
        // Cleared first, so the returned set holds only the placements this one prepareClean call
        // asked for.
        BoostAdManager.adRequests.clear();
        CleanTrigger.prepareClean(app);
        return new HashSet<>(BoostAdManager.adRequests.keySet());
    }

    private static Set<String> set(String... ids) {
        return new HashSet<>(Arrays.asList(ids));
    }

    /** CleanerPrefs: the int switches default on, each toggle flips, saves and logs the new state; disableNotifyClean turns notify off. */
    @Test
    public void cleanerPrefsToggles() {
        // Both switches read 1 when nothing is stored.
        assertEquals(1, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(1, CleanerPrefs.getRecommendSwitch(app));
        CleanerPrefs.toggleNotifyClean(app);
        CleanerPrefs.toggleRecommend(app);
        assertEquals(0, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(0, CleanerPrefs.getRecommendSwitch(app));
        // Turning a switch off logs its Close event; turning it on logs its Open event.
        assertTrue(analytics().containsAll(Arrays.asList("MainMenu_cleanNotifyClose", "MainMenu_pushAdClose")));
        CleanerPrefs.toggleNotifyClean(app);
        CleanerPrefs.toggleRecommend(app);
        assertEquals(1, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(1, CleanerPrefs.getRecommendSwitch(app));
        assertTrue(analytics().containsAll(Arrays.asList("MainMenu_cleanNotifyOpen", "MainMenu_pushAdOpen")));
        // disableNotifyClean sets 0 instead of toggling.
        CleanerPrefs.disableNotifyClean(app);
        assertEquals(0, CleanerPrefs.getNotifyCleanSwitch(app));
    }

    /** WhiteListStore: the saved list reads back split on ';', remove drops every copy of a name and ignores a blank one, an emptied or blank list reads as null. */
    @Test
    public void whiteListSaveRemoveAndBlank() {
        assertNull(WhiteListStore.getWhiteListPackages(app));
        // The duplicate b is stored as given, and removing b drops both copies.
        WhiteListStore.saveWhiteListPackages(app, "a;b;c;b");
        WhiteListStore.removeWhiteListPackage(app, "b");
        assertArrayEquals(new String[] {"a", "c"}, WhiteListStore.getWhiteListPackages(app));
        // Blank and null names change nothing.
        WhiteListStore.removeWhiteListPackage(app, " ");
        WhiteListStore.removeWhiteListPackage(app, null);
        assertArrayEquals(new String[] {"a", "c"}, WhiteListStore.getWhiteListPackages(app));
        WhiteListStore.removeWhiteListPackage(app, "a");
        WhiteListStore.removeWhiteListPackage(app, "c");
        // Once the last names are removed, reads return null rather than an empty array, and
        // saving only spaces does the same.
        assertNull(WhiteListStore.getWhiteListPackages(app));
        WhiteListStore.saveWhiteListPackages(app, "  ");
        assertNull(WhiteListStore.getWhiteListPackages(app));
    }

    /** PrefsMigration: legacy off switches, the int locker flag and the old white list move over once; old files are emptied, a second run changes nothing. */
    @Test
    public void prefsMigrationCopiesOneWay() {
        // Legacy sources: two off switches in Battery_Locker_Settings, an int 1 locker flag in
        // switches, and a ';' list in sp_white_list.
        prefs("Battery_Locker_Settings").edit().putInt("sp_field_switch_notify_clean", 0)
                .putInt("sp_field_switch_notify_recommend", 0).commit();
        prefs("switches").edit().putInt("chargingLockerDisabled", 1).commit();
        prefs("sp_white_list").edit().putString("sp_field_packages", "x;y").commit();
        PrefsMigration.clearLegacyPreferences(app);
        assertEquals(0, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(0, CleanerPrefs.getRecommendSwitch(app));
        assertTrue(CleanerPrefs.isChargingLockerDisabled(app));
        assertArrayEquals(new String[] {"x", "y"}, WhiteListStore.getWhiteListPackages(app));
        // Both files the values moved from end up empty.
        assertTrue(prefs("Battery_Locker_Settings").getAll().isEmpty());
        assertTrue(prefs("sp_white_list").getAll().isEmpty());

        // After new values are written, a second run must leave them alone, since the legacy files
        // no longer hold anything.
        CleanerPrefs.toggleNotifyClean(app);
        CleanerPrefs.toggleRecommend(app);
        CleanerPrefs.setChargingLockerDisabled(app, false);
        WhiteListStore.saveWhiteListPackages(app, "z");
        PrefsMigration.clearLegacyPreferences(app);
        assertEquals(1, CleanerPrefs.getNotifyCleanSwitch(app));
        assertEquals(1, CleanerPrefs.getRecommendSwitch(app));
        assertFalse(CleanerPrefs.isChargingLockerDisabled(app));
        assertArrayEquals(new String[] {"z"}, WhiteListStore.getWhiteListPackages(app));

        // Keys written after that still migrate: b_l_disable_locker 1 disables the locker and mi_r
        // 0 turns recommend off.
        prefs("Battery_Locker_Settings").edit().putInt("b_l_disable_locker", 1).commit();
        prefs("switches").edit().putInt("mi_r", 0).commit();
        PrefsMigration.clearLegacyPreferences(app);
        assertTrue(CleanerPrefs.isChargingLockerDisabled(app));
        assertEquals(0, CleanerPrefs.getRecommendSwitch(app));
    }

    /** BatteryUtil: remove-ads lasts the configured term but at least a day; the boost notification is due only a push interval after a known first launch. */
    @Test
    public void batteryUtilTermFloorAndNotifyDue() {
        // With no removal recorded, ad removal counts as expired.
        assertTrue(BatteryUtil.isRemoveAdsExpired(app));
        ActionTimeTracker.recordUserRemoveAds(app);
        assertFalse(BatteryUtil.isRemoveAdsExpired(app));
        // The configured term is 3600, yet removal 2 h ago still holds and a day plus a minute ago
        // has expired, so a day is the floor.
        config("{\"values\":{\"lock_remove_ads_term\":3600,\"push_boost_interval\":259200}}");
        setTime("lastUserRemoveAdsTime", 2 * 3600000L);
        assertFalse(BatteryUtil.isRemoveAdsExpired(app));
        setTime("lastUserRemoveAdsTime", DAY + 60000);
        assertTrue(BatteryUtil.isRemoveAdsExpired(app));

        // Not due while no first launch is stored, and still not due two days after it while
        // push_boost_interval is set.
        assertFalse(BatteryUtil.isCleanNotifyDue(app));
        setTime("first_launch_time", 2 * DAY);
        assertFalse(BatteryUtil.isCleanNotifyDue(app));
        // With that key dropped, two days is enough; recording first launch as now makes it not
        // due again.
        config("{}");
        assertTrue(BatteryUtil.isCleanNotifyDue(app));
        ActionTimeTracker.recordFirstLaunch(app);
        assertFalse(BatteryUtil.isCleanNotifyDue(app));
    }

    /** MemoryBoostChecker: a clean counts as recent for 50 s; with none recorded it is expired. */
    @Test
    public void cleanTimeExpiresAfter50s() {
        // No stamp counts as expired; 49 s ago is still recent and 51 s ago has expired, so the
        // cutoff lies between them, at 50 s.
        assertTrue(MemoryBoostChecker.isCleanTimeExpired(app));
        MemoryBoostChecker.recordCleanTime(app);
        assertFalse(MemoryBoostChecker.isCleanTimeExpired(app));
        prefs("event_time").edit().putLong("clean_time", System.currentTimeMillis() - 49000).commit();
        assertFalse(MemoryBoostChecker.isCleanTimeExpired(app));
        prefs("event_time").edit().putLong("clean_time", System.currentTimeMillis() - 51000).commit();
        assertTrue(MemoryBoostChecker.isCleanTimeExpired(app));
    }

    /** CleanTrigger: the Pr pair is asked for when notify is on, a day after first launch and the last boost notice; the P pair when recommend is on and a day after the last ad notice; no fill posts nothing. */
    @Test
    public void cleanTriggerDueBranches() {
        // Ids come from AdIds, so the sets match the keys BoostAdManager stores requests under.
        String pr1 = AdIds.getPr1Id(app), pr2 = AdIds.getPr2Id(app), p1 = AdIds.getP1Id(app), p2 = AdIds.getP2Id(app);
        // In a fresh state no first launch is stored, so only the recommend pair p1, p2 is
        // requested.
        assertEquals(set(p1, p2), requested());
        setTime("first_launch_time", 2 * DAY);
        assertEquals(set(pr1, pr2, p1, p2), requested());
        CleanerPrefs.toggleNotifyClean(app);
        CleanerPrefs.toggleRecommend(app);
        // With both switches off, nothing is requested.
        assertEquals(set(), requested());
        CleanerPrefs.toggleNotifyClean(app);
        CleanerPrefs.toggleRecommend(app);
        // Both notices an hour ago block both pairs; moving the boost notice to a day and a minute
        // ago brings back only pr1 and pr2.
        setTime("lastNotifyCleanTime", 3600000L);
        setTime("lastNotifyAdTime", 3600000L);
        assertEquals(set(), requested());
        setTime("lastNotifyCleanTime", DAY + 60000);
        assertEquals(set(pr1, pr2), requested());
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // These requests get no ad, so draining the looper posts no notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    /** NativeAdListener: no fill (1001) keeps R2 but drops R1 unless the standby config names another placement, which is asked for; another code drops Pr1 and falls back to the "pr" banner, which posts notification 1. */
    @Test
    public void adLoadFailureBranches() throws Exception {
        Context ctx = AdSdkInitializer.resolveAppContext(app);
        String r1 = AdIds.getR1Id(app), r2 = AdIds.getR2Id(app), pr1 = AdIds.getPr1Id(app);
        BoostAdManager.refreshBoostAd(ctx);
        idle();
        // After this load only r2 is still held in the request map.
        assertEquals(set(r2), BoostAdManager.adRequests.keySet());
        BoostAdManager.adRequests.clear();
        // Standby maps r1 to r2, so the r1 request ends with r2 as the only key.
        config("{\"standby\":{\"" + r1 + "\":\"" + r2 + "\"}}");
        BoostAdManager.requestAd(ctx, r1);
        idle();
        assertEquals(set(r2), BoostAdManager.adRequests.keySet());

        BoostAdManager.requestAd(ctx, pr1);
        // Queues a banner so the pr fallback has something to show.
        AdView.serveNext("Banner Pr");
        // Code 1000 is not no-fill: the pr1 request is dropped and the banner route ends in
        // notification id 1, which can arrive late, hence up to 100 rounds of idling and 50 ms
        // sleeps.
        BoostAdManager.adRequests.get(pr1).nativeAd.a.a(new c(1000, "Network Error"));
        assertFalse(BoostAdManager.adRequests.containsKey(pr1));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(1) == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertNotNull(shadowOf(nm).getNotification(1));
    }

    /** BoostAdLoader: no fill (1001) retries under the standby name and keeps the ad that loads; other codes are not retried. */
    @Test
    public void boostAdLoaderRetriesStandby() {
        // Set only for this test and reset to null at the end, so other tests still see null.
        ReflectionHelpers.setStaticField(ChargingLockActivity.class, "batteryHandler", new Handler(Looper.getMainLooper()));
        String b1 = AdIds.getB1Id(app);
        BoostAdLoader loader = new BoostAdLoader();
        loader.load(AdSdkInitializer.resolveAppContext(app), b1);
        // With nothing queued, the first load leaves no ad loaded.
        idle();
        assertNull(loader.getLoadedAd());
        config("{\"standby\":{\"" + b1 + "\":\"standby_b\"}}");
        NativeAd.serveNext("Title B", "Body B", "Go B", null, null);
        // Code 1000 schedules nothing, so the looper stays idle; code 1001 retries under standby_b
        // and the queued ad titled Title B becomes the loaded one.
        loader.b(new c(1000, "Network Error"));
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        loader.b(new c(1001, "No fill"));
        idle();
        assertNotNull(loader.getLoadedAd());
        assertEquals("Title B", loader.getLoadedAd().e.get(0).f());
        ReflectionHelpers.setStaticField(ChargingLockActivity.class, "batteryHandler", null);
    }

    /** AdData: save stamps the time and load gives the fields back; a missing or broken file loads as null. */
    @Test
    public void adDataSaveLoadAndMissing() throws Exception {
        AdData data = new AdData();
        data.title = "T";
        data.description = "D";
        data.callToAction = "C";
        data.smallImage = new byte[] {1, 2};
        long before = System.currentTimeMillis();
        // save stamps the time, so the timestamp read back is at least the time taken just before
        // the call.
        AdData.save(app, data, "fbad_Test");
        AdData back = AdData.load(app, "fbad_Test");
        assertEquals("T", back.title);
        assertEquals("D", back.description);
        assertEquals("C", back.callToAction);
        assertArrayEquals(new byte[] {1, 2}, back.smallImage);
        // A field left unset stays null after the round trip.
        assertNull(back.largeImage);
        assertTrue(back.timestamp >= before);
        assertNull(AdData.load(app, "fbad_Missing"));
        // Three arbitrary bytes make a file that can't be read back, and load returns null for it,
        // as it does for a missing name.
        FileOutputStream out = app.openFileOutput("fbad_Broken", 0);
        out.write(new byte[] {1, 2, 3});
        out.close();
        assertNull(AdData.load(app, "fbad_Broken"));
    }
}
