/*
 * Tests the charging lock screen end to end. Sticky battery broadcasts feed the activity's battery
 * receiver. A started LockScreenService reacts to power-connected broadcasts by starting
 * ChargingLockActivity. The tests then check its texts, banner, menu, and slide-to-dismiss gesture
 * against the CleanerPrefs disable switch.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.services.LockScreenService;
import speed.cleaner.junk.phone.security.boost.cleaner.view.SildeLayout;

@RunWith(RobolectricTestRunner.class)
public class ChargingLockerTest {
    /**
     * This is the shared application context, refreshed in setUp and used for broadcasts, prefs
     * and started-intent checks.
     */
    Application app;

    /**
     * Builds the four extras the battery receiver reads; the level is read against the scale, not
     * as a percent.
     */
    static Intent battery(int level, int scale, int status, int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged);
    }

    /**
     * A new sticky intent replaces the previous one, and idling delivers it to registered
     * receivers before the next assert.
     */
    void sticky(int level, int scale, int status, int plugged) {
        app.sendStickyBroadcast(battery(level, scale, status, plugged));
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics can outlast a single test, and the service checks foreground and
        // visibility before it starts the locker, so they are cleared first.
        ChargingLockActivity.isForeground = false;
        ChargingLockActivity.isVisible = false;
        ChargingLockActivity.lastPauseTime = 0;
        // This broadcast is not idled, because no receiver exists yet; it is kept as the sticky
        // value that a locker created later reads first (57% on AC).
        app.sendStickyBroadcast(battery(57, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC));
    }

    Intent powerConnected() {
        // startCommand with flags 0 and startId 1 runs the service so it registers for power
        // broadcasts before the one sent next.
        Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        // Returns null when the service started nothing; the next call consumes the recorded
        // intent.
        return shadowOf(app).getNextStartedActivity();
    }

    ChargingLockActivity startByPower() {
        Intent started = powerConnected();
        assertNotNull(started);
        assertEquals(ChargingLockActivity.class.getName(), started.getComponent().getClassName());
        // The locker is started from a service context, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Robolectric only records started intents, so the activity is built by hand from the same
        // intent.
        ChargingLockActivity a = Robolectric.buildActivity(ChargingLockActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    /** Power connected opens the locker with time, date, battery %, charging text, wave, its one banner and a clock tick each minute. */
    @Test
    public void powerConnectedShowsLocker() {
        // Queues "Banner B" for the next banner, so the text shows up in the banner container's
        // first grandchild.
        AdView.serveNext("Banner B");
        ChargingLockActivity a = startByPower();
        ViewGroup banner = a.findViewById(R.id.fl_admob_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Banner B", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("57%", a.batteryText.getText().toString());
        assertEquals(View.VISIBLE, a.chargingText.getVisibility());
        assertEquals(View.GONE, a.chargeDisconnectedText.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.battery_screen_wave).getVisibility());
        assertTrue(a.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
        // Expects one or more letters, two spaces, then two two-digit fields separated by a slash.
        assertTrue(a.dateText.getText().toString().matches("\\p{L}+  \\d\\d/\\d\\d"));
        // Clearing the text first proves that the value seen after 61 s of looper time was written
        // by the minute tick.
        a.timeText.setText("");
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(a.timeText.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    /** The main screen's and the result screen's buttons switch the disabled locker back on. */
    @Test
    public void buttonsReEnableLocker() {
        // The button is shown only while the locker is disabled. The flag is set again before the
        // second screen because the first click switched it back on.
        CleanerPrefs.setChargingLockerDisabled(app, true);
        reEnable(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.bt_open_battery_screen, R.id.text_open_battery_screen);
        CleanerPrefs.setChargingLockerDisabled(app, true);
        reEnable(Robolectric.buildActivity(BoostResultActivity.class).setup().get(),
                R.id.text_open_battery_button, R.id.text_open_battery_tip);
    }

    void reEnable(Activity a, int button, int text) {
        // Idles first so any posted setup work has shown the button before it is looked up.
        ShadowLooper.idleMainLooper();
        View b = a.findViewById(button);
        assertEquals(View.VISIBLE, b.getVisibility());
        b.performClick();
        // The same string must appear in the screen's text view and in the toast after the click.
        String on = app.getString(R.string.result_screen_save_on_summery);
        assertFalse(CleanerPrefs.isChargingLockerDisabled(app));
        assertEquals(View.GONE, b.getVisibility());
        assertEquals(on, ((TextView) a.findViewById(text)).getText().toString());
        assertEquals(on, ShadowToast.getTextOfLatestToast());
    }

    /** Battery receiver: every status reaches the screen, percent over 100 is divided by 10, full/unplugged texts. */
    @Test
    public void batteryReceiverMapsStatusAndPercent() {
        ChargingLockActivity a = startByPower();
        int[] statuses = {BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_DISCHARGING,
                BatteryManager.BATTERY_STATUS_NOT_CHARGING, BatteryManager.BATTERY_STATUS_FULL,
                BatteryManager.BATTERY_STATUS_UNKNOWN};
        // Levels 41 to 45 pair with each status in turn, and each percent must reach the text
        // whatever the status.
        for (int i = 0; i < statuses.length; i++) {
            sticky(41 + i, 100, statuses[i], BatteryManager.BATTERY_PLUGGED_AC);
            assertEquals((41 + i) + "%", a.batteryText.getText().toString());
        }
        // A level of 570 on a scale of 1000 gives 57%, which shows the scale is applied.
        sticky(570, 1000, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("57%", a.batteryText.getText().toString());
        // A level of 850 on a scale of 100 gives 850%, which is over 100, so it is divided by 10
        // to 85; the static getter reports the same 85.
        sticky(850, 100, BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("85%", a.batteryText.getText().toString());
        assertEquals(85, ChargingLockActivity.getBatteryLevel());
        sticky(100, 100, BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(View.VISIBLE, a.chargeCompleteText.getVisibility());
        assertEquals(View.GONE, a.chargingText.getVisibility());
        // A plugged value of 0 means unplugged, so the disconnected text shows and the complete
        // text hides again.
        sticky(80, 100, BatteryManager.BATTERY_STATUS_DISCHARGING, 0);
        assertEquals("80%", a.batteryText.getText().toString());
        assertEquals(View.VISIBLE, a.chargeDisconnectedText.getVisibility());
        assertEquals(View.GONE, a.chargeCompleteText.getVisibility());
    }

    /** ChargingLockMenuClickListener: remove ads records the time and toasts the term in days (floor one day); disable saves and closes. */
    @Test
    public void menuRemoveAdsDaysAndDisable() {
        ChargingLockActivity a = startByPower();
        // The term is in seconds inside the stored config JSON: 259200 / 86400 gives 3 days.
        app.getSharedPreferences("config", 0).edit()
                .putString("configs", "{\"values\":{\"lock_remove_ads_term\":259200}}").commit();
        a.settingsLayout.performClick();
        // Menu position 1 is remove ads and position 0 is disable; the view argument may be null
        // here.
        a.popupMenu.listView.performItemClick(null, 1, 1);
        assertEquals("Ads removed for 3 days", ShadowToast.getTextOfLatestToast());
        assertTrue(app.getSharedPreferences("action_time", 0).getLong("lastUserRemoveAdsTime", 0) > 0);
        app.getSharedPreferences("config", 0).edit()
                .putString("configs", "{\"values\":{\"lock_remove_ads_term\":3600}}").commit();
        a.popupMenu.listView.performItemClick(null, 1, 1);
        assertEquals("Ads removed for 1 days", ShadowToast.getTextOfLatestToast());
        // Removing ads keeps the locker open; only disable finishes it.
        assertFalse(a.isFinishing());
        a.popupMenu.listView.performItemClick(null, 0, 0);
        assertTrue(CleanerPrefs.isChargingLockerDisabled(app));
        assertTrue(a.isFinishing());
    }

    /** LockScreenService: power connected starts nothing while the locker is disabled or already showing. */
    @Test
    public void powerConnectedStartsNothingWhenDisabledOrShown() {
        CleanerPrefs.setChargingLockerDisabled(app, true);
        assertNull(powerConnected());
        CleanerPrefs.setChargingLockerDisabled(app, false);
        // Both flags are set, which stands for a locker already in front.
        ChargingLockActivity.isForeground = true;
        ChargingLockActivity.isVisible = true;
        assertNull(powerConnected());
    }

    /** SildeLayout: a slide ending under 1/15 of the width snaps back; past it the locker finishes. */
    @Test
    public void slideRightPastFifteenthFinishes() {
        ChargingLockActivity a = startByPower();
        SildeLayout s = (SildeLayout) a.findViewById(R.id.silding_layout);
        // The width comes from layout, so setup must have run. With w = 1080, the first slide ends
        // at 54, under 1080 / 15 = 72, and snaps back; the second moves 360, past 72, and
        // finishes.
        int w = s.getWidth();
        slide(s, w / 3, w / 20);
        assertEquals(0, s.getScrollX());
        assertFalse(a.isFinishing());
        slide(s, w / 3);
        assertTrue(a.isFinishing());
    }

    /**
     * Needs at least one offset, because the UP event reuses the last one. All MOVE events share
     * the time t + 10 and start from x = 5, y = 100.
     */
    void slide(SildeLayout s, int... dxs) {
        long t = SystemClock.uptimeMillis();
        s.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 100, 0));
        for (int dx : dxs) {
            s.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 5 + dx, 100, 0));
        }
        s.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5 + dxs[dxs.length - 1], 100, 0));
        // Three seconds of looper time let the scroller run, and computeScroll applies its final
        // position before scrollX is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        s.computeScroll();
    }
}
