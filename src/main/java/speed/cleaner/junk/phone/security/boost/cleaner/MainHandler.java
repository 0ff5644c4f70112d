/*
 * Drives MainActivity's boost screen from messages: 1 fills the app list and count and then queues
 * 3, which hides the loading spinner and shows the result; 5 and 6 step the displayed app count up
 * or down; 2 switches to the boosted result; 4 shows the white-list tip; 7 opens a floating
 * accessibility tip. The activity is reached through a static weak reference, so every MainHandler
 * shares it and it points at the activity given to the most recently built one. Messages that
 * arrive after that activity is collected are ignored.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Timer;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipCloseListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipCallReceiver;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipTimeoutTask;

final class MainHandler extends Handler {
    /**
     * Static, so constructing a new MainHandler repoints this reference for every existing
     * instance too.
     */
    private static WeakReference activityRef;

    public MainHandler(MainActivity mainactivity)
    {
        activityRef = new WeakReference<>(mainactivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        MainActivity activity = (MainActivity)activityRef.get();
        if (activity != null)
        {
            switch (message.what)
            {
            case 3:
                // Message 3 hides the loading spinner and stops its animation.
                activity.rocketLoading.setVisibility(View.GONE);
                activity.rocketLoading.clearAnimation();
                activity.showResult(true);
                return;

            default:
                return;

            case 4:
                activity.showWhiteListTip();
                return;

            case 5:
            {
                String text = activity.appNumText.getText().toString();
                try
                {
                    // Non-numeric text throws NumberFormatException, caught below, leaving the
                    // count as it was; text "3" becomes "4".
                    int j = Integer.parseInt(text) + 1;
                    activity.appNumText.setText(String.valueOf(j));
                    // Going from 0 to 1 calls animateProgress with 90 first, the reverse of message 6's
                    // call.
                    if (j == 1)
                    {
                        activity.animateProgress(90, activity.progressPercent);
                    }
                }
                catch (Exception exception1)
                {
                    exception1.printStackTrace();
                }
                return;
            }

            case 6:
            {
                String text = activity.appNumText.getText().toString();
                try
                {
                    // Text "1" gives 0, which runs animateProgress(progressPercent, 90); the clamp
                    // keeps the shown count from going below 0.
                    int k = Integer.parseInt(text) - 1;
                    if (k < 0)
                    {
                        k = 0;
                    }
                    if (k == 0)
                    {
                        activity.animateProgress(activity.progressPercent, 90);
                    }
                    activity.appNumText.setText(String.valueOf(k));
                }
                catch (Exception exception2)
                {
                    exception2.printStackTrace();
                }
                return;
            }

            case 1:
            {
                activity.setupAppGrid();
                TextView description = (TextView)activity.findViewById(R.id.appNumDescription);
                // The count shown is the size of runningApps right after setupAppGrid, so 12
                // entries give "12".
                activity.appNumText.setText("" + activity.runningApps.size());
                description.setVisibility(View.VISIBLE);
                description.setText(R.string.activity_main_n_apps_slow_down_phone);
                description.setTextColor(activity.getResources().getColor(R.color.font_color_app_num_desc));
                activity.appNumText.setVisibility(View.VISIBLE);
                description.setVisibility(View.VISIBLE);
                activity.oneTapText.setText(R.string.one_tap_boost);
                // Queued rather than called directly, so hiding the spinner and showResult(true)
                // run only after the rest of this case, including computeProgress, has finished.
                MainActivity.mainHandler.sendEmptyMessage(3);
                // Stores the current time in milliseconds under "load_time" in the private
                // "event_time" preferences; apply writes it asynchronously.
                SharedPreferences.Editor editor = activity.getApplicationContext().getSharedPreferences("event_time", Context.MODE_PRIVATE).edit();
                editor.putLong("load_time", System.currentTimeMillis());
                editor.apply();
                BoostAdManager.refreshBoostAd(AdSdkInitializer.resolveAppContext(activity.getApplicationContext()));
                AdManager.preloadAd(activity.getApplicationContext(), "r", null);
                activity.computeProgress();
                return;
            }

            case 2:
                activity.hideLoadingAnimation();
                activity.appListContainer.setVisibility(View.GONE);
                activity.cleanResultLayout.setVisibility(View.VISIBLE);
                // Replaces the button's click handling with a listener given this handler and the
                // activity.
                activity.waterButton.setOnClickListener(new BoostedOkClickListener(this, activity));
                activity.oneTapText.setText(R.string.boosted);
                activity.showResult(false);
                return;

            case 7:
            {
                // Each message 7 builds a new tip view and stores it in activity.accessibilityTip,
                // replacing whatever was held there.
                activity.accessibilityTip = new AccessibilityTipView();
                AccessibilityTipView tipView = activity.accessibilityTip;
                tipView.context = activity.getApplicationContext();
                tipView.windowManager = (WindowManager)activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                // Inflated with a null parent because the view becomes the root of its own window
                // through addView below.
                tipView.contentView = LayoutInflater.from(activity).inflate(R.layout.view_open_accessible_tip, null);
                WindowManager.LayoutParams layoutparams = new WindowManager.LayoutParams();
                // Full width, wraps its height and is locked to portrait.
                layoutparams.type = WindowManager.LayoutParams.TYPE_TOAST;
                // The window never takes focus, lets touches outside it reach the windows behind,
                // and is told about those outside touches.
                layoutparams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                layoutparams.format = PixelFormat.TRANSLUCENT;
                layoutparams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutparams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutparams.gravity = Gravity.BOTTOM;
                layoutparams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                layoutparams.windowAnimations = R.style.open_accessibility_tips_anim;
                tipView.contentView.findViewById(R.id.close).setOnClickListener(new AccessibilityTipCloseListener(tipView));
                tipView.windowManager.addView(tipView.contentView, layoutparams);
                // The receiver listens for phone state changes and new outgoing calls; it is
                // registered on the application context, so it stays registered beyond this
                // activity until something unregisters it.
                tipView.receiver = new AccessibilityTipCallReceiver(tipView);
                IntentFilter intentfilter = new IntentFilter();
                intentfilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                intentfilter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
                tipView.context.registerReceiver(tipView.receiver, intentfilter);
                tipView.timer = new Timer();
                // The timeout task runs once, 10000 ms (10 s) after this point, on the Timer's own
                // background thread rather than the main thread.
                tipView.timer.schedule(new AccessibilityTipTimeoutTask(tipView), 10000L);
                return;
            }
            }
        }
    }
}
