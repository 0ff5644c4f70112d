/*
 * Main screen of a memory booster: it shows the share of memory in use on a dashboard, lists
 * running apps in a one-row grid and, on a tap, stops the apps not on the white list. onCreate
 * sets up the analytics, config, crash-report and ad helpers, the two static handlers, a launcher
 * shortcut created once, click listeners, a broadcast receiver and the lock screen service.
 * onResume decides whether memory data must be reloaded on a background task; that data fills
 * runningApps and usedMemory, which feed setupAppGrid, computeProgress and startBoost.
 * onBoostClicked requires the boost accessibility service to be enabled and connected before
 * startBoost builds the kill list and adds a full-screen overlay. The static firstLaunch flag and
 * the static BoostPopup.boosting flag carry state across instances and guard against starting a
 * second boost.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.facebook.q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.PrefsMigration;
import speed.cleaner.junk.phone.security.boost.cleaner.b.AppTipHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.services.BoostAccessibilityService;
import speed.cleaner.junk.phone.security.boost.cleaner.services.LockScreenService;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryCleaner;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ToastHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.BackgroundInitTask;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigLoader;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.crash.CrashReportInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.TaskScanner;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MainProgressView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostCloseListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostPhoneStateReceiver;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostAppKilledReceiver;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostSystemDialogReceiver;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostAnimationListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AppIconAdapter;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MoreSettingPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.AccessibilityTipView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WhiteListTipsDismissListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WhiteListTipsPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.ViewHolder;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostPopup;

public class MainActivity extends Activity {

    /**
     * Replaced with a new MainHandler on each onCreate and handed out by getMainHandler, so other
     * classes always reach the handler of the most recently created instance.
     */
    static Handler mainHandler;

    /**
     * Set in onCreate like mainHandler and exposed through getIgnoreStateHandler; it is a new
     * instance for each created activity.
     */
    private static Handler ignoreStateHandler;

    /**
     * Static, so it outlives a single instance; onCreate sets it back to true and the first
     * onResume after that clears it, which forces one memory reload per created activity.
     */
    private static boolean firstLaunch = true;

    /**
     * Time of the last back press that showed the exit toast; onKeyDown compares against it with a
     * 2000 ms window.
     */
    private long lastBackPress = 0;

    /**
     * Holds the overlay state of the current boost; startBoost creates a new one on every call,
     * even when a boost is already running.
     */
    private BoostPopup boostPopup;

    ImageView rocketLoading;
    ImageView rocketIcon;
    LinearLayout cleanResultLayout;
    LinearLayout appListContainer;
    ImageView waterButton;
    FrameLayout mainLayout;
    ImageView cachedImage;
    ImageView dashboardBase;
    TextView percentText;
    TextView statusText;
    GridView appGrid;
    LinearLayout moreLayout;
    MoreSettingPopup moreSettingPopup;
    MainProgressView progressView;
    TextView oneTapText;
    TextView appNumText;

    // for dashboard animation
    int progressPercent;

    /**
     * Only the animator from the latest startProgressAnimation call is kept here, so onDestroy
     * cancels just that one.
     */
    private ValueAnimator animator;
    /**
     * Listens for the package-scoped openaccessibility action; registered once in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver receiver;

    AccessibilityTipView accessibilityTip = null;

    private View batteryLine;
    private LinearLayout batteryLayout;

    Button batteryButton;

    TextView batteryText;

    // for prompt dialog
    ViewHolder tipHolder;

    /**
     * Memory reported by TaskScanner for the scanned apps; computeProgress divides it by the
     * memory in use, so it must be in the same units as MemoryUtils.
     */
    long usedMemory = 0;

    // cached running apps
    List runningApps = new ArrayList();

    /**
     * Raw list whose elements are cast to AppInfo by startBoost and onDestroy; loadRunningApps
     * replaces it as a whole.
     */
    boolean resumeFlag = true;

    /**
     * Static access for code that has no reference to the activity; returns null until the first
     * onCreate has run.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getIgnoreStateHandler() {
        return ignoreStateHandler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, otherwise every view lookup
        // returns null.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main);

        // Legacy preferences are cleared before any helper below reads settings.
        PrefsMigration.clearLegacyPreferences(this.getApplicationContext());

        // initial data analytics
        UmengHelper.initUmeng(this.getApplicationContext());
        ConfigLoader.startConfigFetch(this.getApplicationContext());
        Context applicationContext = this.getApplicationContext();
        // Work done by BackgroundInitTask runs off the main thread; it only gets the application
        // context, so it does not hold the activity.
        new Thread(new BackgroundInitTask(applicationContext)).start();
        CrashReportInitializer.init(this.getApplicationContext());
        AdSdkInitializer.initAdSdk(this.getApplicationContext());

        // The resolved application context is passed to this call; nothing in this class reads its
        // result.
        q.a(AdSdkInitializer.resolveAppContext(this.getApplicationContext()));
        mainHandler = new MainHandler(this);

        ignoreStateHandler = new IgnoreStateHandler(this);

        // record the first launch time
        long firstLaunchTime = ActionTimeTracker.getFirstLaunchTime(this);
        // Zero or a negative value means no first launch was recorded, so the time is written only
        // once across launches.
        if (firstLaunchTime <= 0) {
            ActionTimeTracker.recordFirstLaunch(this);
        }

        // Set here so that the following onResume takes the reload path even when the static flag
        // was cleared by an earlier instance.
        MainActivity.firstLaunch = true;
        UmengHelper.logEvent(this, "Main_Create");

        rocketLoading = this.findViewById(R.id.rocket_small_loading);
        percentText = this.findViewById(R.id.percent_device);
        percentText.setVisibility(View.GONE);
        statusText = this.findViewById(R.id.current_status);
        progressView = this.findViewById(R.id.progress);
        progressView.setVisibility(View.GONE);
        // Runs before the remaining views are looked up; it only touches progressView, statusText,
        // percentText and rocketLoading, which are all assigned just above.
        this.startLoadingAnimation();
        appNumText = this.findViewById(R.id.appNum);
        mainLayout = this.findViewById(R.id.main_activity_layout);
        appListContainer = this.findViewById(R.id.appListContainer);
        cleanResultLayout = this.findViewById(R.id.cleanResultLayout);
        waterButton = this.findViewById(R.id.water_button);
        oneTapText = this.findViewById(R.id.oneTapCleanText);
        dashboardBase = this.findViewById(R.id.dashboard_base);
        dashboardBase.setVisibility(View.GONE);

        setupOneTapButton();

        // shortcut
        SharedPreferences shortCutPreference = this.getSharedPreferences("short_cut", Context.MODE_PRIVATE);
        boolean has_short_cut = shortCutPreference.getBoolean("has_short_cut", false);
        // The flag is kept in the short_cut preference file, so the install broadcast is sent at
        // most once per installation unless that file is cleared.
        if (!has_short_cut) {
            Intent addShortCutIntent = new Intent();
            addShortCutIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            // name of shortcut
            addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, this.getString(R.string.short_cut_name));
            // set if to allow multiple
            addShortCutIntent.putExtra("duplicate", false);
            // icon
            addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapFactory.decodeResource(getResources(), R.mipmap.shortcut_icon));
            Intent targetIntent = new Intent();
            // The shortcut opens QuickBoostActivity through an explicit component; the custom
            // action travels with the intent as well.
            targetIntent.setAction("com.nevergiveup.doit.shortcut");
            targetIntent.addCategory(Intent.CATEGORY_DEFAULT);
            ComponentName cn = new ComponentName(this, QuickBoostActivity.class);
            targetIntent.setComponent(cn);
            addShortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, targetIntent);
            // create shortcut
            sendBroadcast(addShortCutIntent);

            // update status
            SharedPreferences.Editor shortCutPreferenceEditor = this.getSharedPreferences("short_cut", Context.MODE_PRIVATE).edit();
            shortCutPreferenceEditor.putBoolean("has_short_cut", true);
            // apply writes asynchronously; the in-memory value is already updated, so a quick
            // second launch still sees true.
            shortCutPreferenceEditor.apply();
        }

        // white list
        findViewById(R.id.whiteList).setOnClickListener(new WhiteListClickListener(this));

        moreLayout = this.findViewById(R.id.more);
        moreLayout.setOnClickListener(new MoreClickListener(this));

        findViewById(R.id.btnAddWhiteList).setOnClickListener(new AddWhiteListClickListener(this));

        // for boosting
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".openaccessibility");
        // Guards against a second registration for this instance; onDestroy sets the field back to
        // null after unregistering.
        if (receiver == null) {
            receiver = new OpenAccessibilityReceiver(this);
            this.registerReceiver(receiver, filter);
        }

        // lock screen service
        Intent service = new Intent(this, LockScreenService.class);
        // Started on every onCreate; starting a service that is already running only delivers
        // another start command.
        this.startService(service);


        batteryLine = findViewById(R.id.line_open_battery_screen);
        batteryLayout = findViewById(R.id.ll_open_battery_screen);
        batteryButton = findViewById(R.id.bt_open_battery_screen);
        batteryText = findViewById(R.id.text_open_battery_screen);
        // This button only shows while the charging locker is disabled; onResume switches it on
        // each resume.
        batteryButton.setOnClickListener(new BatteryScreenClickListener(this));
    }

    /**
     * Clears the white list tip that showWhiteListTip may have shown; called from onResume and
     * onStop.
     */
    void dismissTipPopup() {
        if (tipHolder != null) {
            ViewHolder holder = tipHolder;
            // content is set only when the popup was actually shown, so a holder without content
            // has nothing to dismiss.
            if (holder.content != null) {
                try {
                    // Any exception from dismiss is swallowed so that onStop and onResume carry on
                    // regardless.
                    holder.content.popupWindow.dismiss();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    // get memory usage percentage
    final float computeProgress() {
        float progressPercentage = 0;
        long totalMemory = MemoryUtils.getTotalMemory();
        long freeMemory = MemoryUtils.getFreeMemory();
        // Example: total 4000, free 1000 and usedMemory 300 give 0.9 - 300/3000 = 0.8, so the
        // method returns 80.
        float memoryUsage = 0.9f - (usedMemory * 1.0f) / (totalMemory - freeMemory);
        // A negative value, when usedMemory exceeds 90 percent of the memory in use, leaves the
        // percentage at 0, which the check below then lifts.
        if (memoryUsage > 0) {
            progressPercentage = memoryUsage;
        }
        // low to a reasonable level
        if (progressPercentage < 0.1) {
            // Result lies in [0.05, 0.15), so the returned percent is between 5 and 15 and differs
            // between calls.
            double d = 0.05 + Math.random() * 0.1;
            progressPercentage = (float) d;
        }
        return progressPercentage * 100;
    }

    /**
     * Counts from startNum to endNum over time ms; ProgressUpdateListener receives each step and
     * holds this activity to update the views.
     */
    final void startProgressAnimation(int startNum, int endNum, int time) {
        animator = ValueAnimator.ofInt(startNum, endNum);
        animator.setDuration(time);
        animator.setStartDelay(0);
        ProgressUpdateListener listener = new ProgressUpdateListener(this);
        animator.addUpdateListener(listener);
        animator.start();
    }

    void animateProgress(int startNum, int endNum) {
        // Fixed one-second variant used by callers that do not choose a duration.
        startProgressAnimation(startNum, endNum, 1000);
    }

    // loading animation while the dashboard is computing percentage
    private void startLoadingAnimation() {
        // INVISIBLE keeps the progress view's space in the layout while the rocket spins; the
        // other visibility calls show the status text instead of the percent.
        progressView.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.VISIBLE);
        percentText.setVisibility(View.GONE);
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.main_load_ratation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        rocketLoading.setVisibility(View.VISIBLE);
        rocketLoading.startAnimation(animation);
    }

    /**
     * Puts the screen back to its idle boost state: app list visible, result hidden, button
     * enabled with the one-tap text.
     */
    private void setupOneTapButton() {
        appListContainer.setVisibility(View.VISIBLE);
        cleanResultLayout.setVisibility(View.GONE);
        waterButton.setEnabled(true);
        waterButton.setOnClickListener(new BoostButtonClickListener(this));
        oneTapText.setText(R.string.one_tap_boost);
    }

    /**
     * Lays out all running apps in a single horizontally growing row, one column per app.
     */
    void setupAppGrid() {
        appGrid = this.findViewById(R.id.appList);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            appGrid.setSelector(R.color.background_color_dark_gray);
        }
        appGrid.setOnItemClickListener(new AppGridItemClickListener(this));
        int size = runningApps.size();
        int columnWidth = getResources().getDimensionPixelSize(R.dimen.grid_view_app_size)
                + getResources().getDimensionPixelSize(R.dimen.grid_view_app_size_add);
        int spacing = getResources().getDimensionPixelSize(R.dimen.apps_gridview_horizontal_spacing);
        // Width formula: with 3 apps, column width 60 and spacing 10 it is 10 + (60 + 10) * 3 =
        // 220 px; with no apps the grid is only one spacing wide and has zero columns.
        appGrid.setLayoutParams(new LinearLayout.LayoutParams(spacing + (columnWidth + spacing) * size,
                LinearLayout.LayoutParams.MATCH_PARENT));
        appGrid.setColumnWidth(columnWidth);
        appGrid.setStretchMode(GridView.NO_STRETCH);
        // Number of columns equals number of apps, which together with NO_STRETCH keeps every icon
        // in one row.
        appGrid.setNumColumns(size);
        appGrid.setAdapter(new AppIconAdapter(getApplicationContext(), runningApps));
    }

    /**
     * With animate true the percent comes from computeProgress and is animated from 0 over 2000
     * ms; with false the dashboard base shows a fixed 100%.
     */
    void showResult(boolean animate) {
        waterButton.setVisibility(View.VISIBLE);
        if (animate) {
            // ShowResultTask runs on its own thread while the animation starts on the main thread.
            new Thread(new ShowResultTask(this)).start();
            percentText.setVisibility(View.VISIBLE);
            dashboardBase.setVisibility(View.GONE);
            int percent = (int) computeProgress();
            if (!animate) {
                percent = 100;
            }
            progressPercent = percent;
            progressView.setVisibility(View.VISIBLE);
            startProgressAnimation(0, percent, 2000);
        } else {
            dashboardBase.setVisibility(View.VISIBLE);
            percentText.setText("100%");
            percentText.setVisibility(View.VISIBLE);
        }
        // Executed in both branches, after the animation has been started in the first one.
        progressView.setPercent(0);
        waterButton.setEnabled(true);
        statusText.setVisibility(View.GONE);
    }

    /**
     * Stops the rocket spin and disables the boost button while showing the calculating text.
     */
    void hideLoadingAnimation() {
        progressView.setVisibility(View.GONE);
        dashboardBase.setVisibility(View.GONE);
        waterButton.setEnabled(false);
        oneTapText.setText(R.string.activity_main_calculate_button_text);
        rocketLoading.clearAnimation();
        rocketLoading.setVisibility(View.GONE);
    }

    // shows the white list tip above the first app icon once
    void showWhiteListTip() {
        tipHolder = new ViewHolder();
        ViewHolder holder = tipHolder;
        View firstItem = appGrid.getChildAt(0);
        // The tip needs a laid-out first grid item to anchor to, and the app_tips flag limits it
        // to the first time.
        if (firstItem != null
                && !getSharedPreferences("app_tips", Context.MODE_PRIVATE).getBoolean("white_list_tip", false)) {
            View tipsView = LayoutInflater.from(this).inflate(R.layout.white_list_close_app_tips, null);
            View tipsText = tipsView.findViewById(R.id.tipsText);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            // UNSPECIFIED specs let the text report its natural size before the popup exists.
            tipsText.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = tipsText.getMeasuredHeight();
            int paddingBottom = tipsText.getPaddingBottom();
            int textHeight = (int) (8.0F * density) + (tipsText.getPaddingTop() + paddingBottom + measuredHeight);
            int minHeight = (int) (68.0F * density);
            // Height is the larger of 68 dp and text height plus 8 dp; at density 2, text 50 px
            // with 10 px padding each side gives 86 px, so 136 px wins.
            int popupHeight = minHeight > textHeight ? minHeight : textHeight;
            // Negative offset lifts the drop-down above the anchor: top 0, height 100, padding 5
            // and 5 with height 136 gives 0 - 100 - 5 - 5 - 136 = -246.
            int offsetY = firstItem.getTop() - firstItem.getHeight() - firstItem.getPaddingBottom()
                    - firstItem.getPaddingTop() - popupHeight;
            // Showing a popup on a finishing activity would need a window that is going away, so
            // the tip is skipped then.
            if (!isFinishing()) {
                WhiteListTipsPopup popup = new WhiteListTipsPopup(this, tipsView);
                popup.popupWindow.showAsDropDown(firstItem, 0, offsetY);
                popup.popupWindow.setFocusable(true);
                popup.popupWindow.setOutsideTouchable(true);
                popup.popupWindow.update();
                Context popupContext = popup.context;
                if (popupContext instanceof Activity) {
                    // dim the activity behind the tip
                    Window window = ((Activity) popupContext).getWindow();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    // 0.6 alpha applies to the whole activity window while the tip is up.
                    attributes.alpha = 0.6F;
                    window.setAttributes(attributes);
                }
                popup.popupWindow.setOnDismissListener(new WhiteListTipsDismissListener(popup));
                holder.content = popup;
                // Recorded only after the popup is shown, so a tip that could not be shown will be
                // tried again.
                AppTipHelper.markWhiteListTipShown(this);
            }
        }
    }

    /**
     * Called off the main thread by the load tasks; both fields are replaced together from one
     * scan.
     */
    void loadRunningApps() {
        runningApps = TaskScanner.listAllTasks(getApplicationContext());
        usedMemory = TaskScanner.getUsedMemory();
    }

    // boost turbo boost
    final void startBoost() {
        // Package names whose icons are dimmed; apps listed here are left running.
        ArrayList ignoreList = new ArrayList();
        if (appGrid != null && appGrid.getVisibility() != View.GONE) {
            // getChildAt counts only item views currently laid out, so positions past them return
            // null and are logged instead of read.
            for (int i = 0; i < appGrid.getCount(); i++) {
                View item = appGrid.getChildAt(i);
                if (item == null) {
                    UmengHelper.logEvent(this, "Error_Main_ViewIsNullGettingIgnore");
                } else if (ViewHelper.getAlpha(item.findViewById(R.id.appIcon)) == 0.3F) {
                    // icons dimmed to 0.3 alpha are on the white list
                    TextView nameView = item.findViewById(R.id.appPackageName);
                    ignoreList.add(nameView.getText().toString());
                }
            }
        }
        ArrayList killApps = new ArrayList();
        if (runningApps != null) {
            Iterator appsIte = runningApps.iterator();
            while (appsIte.hasNext()) {
                AppInfo app = ((AppInfo) appsIte.next());
                // Matching is by the package name text shown under each icon against
                // AppInfo.packageName.
                if (!ignoreList.contains(app.packageName)) {
                    killApps.add(app);
                }
            }
        }
        // begin boost
        MemoryUtils.memoryBefore = MemoryUtils.getAvailableMemory(getApplicationContext());
        // The accessibility service is put into step 1 before the overlay exists; each early exit
        // below resets it.
        BoostAccessibilityService.setStep(1);
        boostPopup = new BoostPopup();
        boostPopup.activity = this;
        // Static flag shared by every BoostPopup; a running boost makes this call return without
        // touching the new popup.
        if (BoostPopup.boosting) {
            // do nothing
        } else {
            boostPopup.progress = 0;
            boostPopup.resetState();
            BoostPopup.boosting = true;
            boostPopup.stopped = false;
            boostPopup.appsToKill.addAll(killApps);
            boostPopup.killedCount = 0;
            // With nothing to kill the flag and the service's step are cleared and the button enabled
            // again right away, so a later tap can start a boost.
            if (boostPopup.appsToKill == null || boostPopup.appsToKill.size() == 0) {
                ToastHelper.makeText(this, R.string.no_app_to_boost_text, Toast.LENGTH_SHORT).show();
                BoostPopup.boosting = false;
                BoostAccessibilityService.resetStep();
                waterButton.setEnabled(true);
            } else {
                // start boost
                UmengHelper.logEvent(this, "Clean_start");
                boostPopup.smallTextSize = (int) this.getResources().getDimension(R.dimen.boosting_text_size_after_decimal_point);
                boostPopup.totalCount = boostPopup.appsToKill.size();
                // Uses the application context's window manager, so the overlay is not tied to
                // this activity's window.
                boostPopup.windowManager = ((WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                boostPopup.rootView = ((LayoutInflater.from(this)).inflate(R.layout.cleaning_window_manager, null));
                final View closeView = boostPopup.rootView.findViewById(R.id.closePopup);
                // for turbo boost with ufo animation
                boostPopup.turboBackground = (ImageView) boostPopup.rootView.findViewById(R.id.water_turbo_background);
                boostPopup.turboImage = (ImageView) boostPopup.rootView.findViewById(R.id.water_turbo);
                boostPopup.mainLayout = (RelativeLayout) boostPopup.rootView.findViewById(R.id.main_layout);
                boostPopup.animatedBackground = (ImageView) boostPopup.rootView.findViewById(R.id.water_turbo_background);
                boostPopup.ufoLight = (ImageView) boostPopup.rootView.findViewById(R.id.ufo_light);
                // Boosting
                boostPopup.appIcon = (ImageView) boostPopup.rootView.findViewById(R.id.appIcon);
                boostPopup.boostingText = (TextView) boostPopup.rootView.findViewById(R.id.boosertingText);
                boostPopup.boostingText.setVisibility(View.VISIBLE);
                closeView.setOnClickListener(new BoostCloseListener(boostPopup, this));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    boostPopup.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                } else {
                    boostPopup.layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                // This check decides the final window type and overrides the assignment just
                // above: TYPE_TOAST from API 23, otherwise TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boostPopup.layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    boostPopup.layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
                int defaultFlag = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                // The overlay takes no key focus and lets touches outside pass through, while
                // keeping the screen on during the boost.
                boostPopup.layoutParams.flags = defaultFlag;
                boostPopup.layoutParams.format = PixelFormat.TRANSPARENT;
                boostPopup.layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                boostPopup.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                boostPopup.rootView.setFocusableInTouchMode(true);
                boostPopup.layoutParams.gravity = (Gravity.LEFT | Gravity.TOP);
                // Requests portrait for the overlay whatever the current orientation is.
                boostPopup.layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // If adding the overlay fails, the boost ends here as when nothing is to be stopped:
                // no receivers, no animation, and the button is usable again.
                try {
                    boostPopup.windowManager.addView(boostPopup.rootView, boostPopup.layoutParams);
                } catch (WindowManager.BadTokenException e) {
                    e.printStackTrace();
                    boostPopup.rootView = null;
                    BoostPopup.boosting = false;
                    BoostAccessibilityService.resetStep();
                    waterButton.setEnabled(true);
                    return;
                }

                // Registered only after the overlay was added, so the failure path above has no
                // receivers to undo.
                boostPopup.phoneStateReceiver = new BoostPhoneStateReceiver(boostPopup, this);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                // Registered on the application context, so it stays active after this activity is
                // gone until it is unregistered.
                getApplicationContext().registerReceiver(boostPopup.phoneStateReceiver, intentFilter);

                Animation boostInAlphaInAnimation = AnimationUtils.loadAnimation(this, R.anim.ufo_animation);
                LinearInterpolator boostInAlphaInAnimationInterpolator = new LinearInterpolator();
                boostInAlphaInAnimation.setInterpolator(boostInAlphaInAnimationInterpolator);
                if (boostPopup.animatedBackground != null) {
                    boostPopup.animatedBackground.setVisibility(View.VISIBLE);
                    boostPopup.animatedBackground.startAnimation(boostInAlphaInAnimation);
                }
                // BoostAnimationListener gets both the popup and this activity to continue the
                // boost when the animation events arrive.
                boostInAlphaInAnimation.setAnimationListener(new BoostAnimationListener(boostPopup, this));
                boostPopup.appIcon.bringToFront();

                Context context = this.getApplicationContext();
                boostPopup.appKilledReceiver = new BoostAppKilledReceiver(boostPopup);
                IntentFilter filterKilled = new IntentFilter();
                // Custom action carrying app-killed notices; BoostAppKilledReceiver only gets the
                // popup, not the activity.
                filterKilled.addAction("com.nevergiveup.doit.appkilled");
                context.getApplicationContext().registerReceiver(boostPopup.appKilledReceiver, filterKilled);

                Context context2 = this.getApplicationContext();
                boostPopup.closeDialogsReceiver = new BoostSystemDialogReceiver(boostPopup, context2);
                IntentFilter intentFilter2 = new IntentFilter();
                // Closing system dialogs, for example by pressing Home, reaches the popup through
                // this receiver.
                intentFilter2.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                context2.getApplicationContext().registerReceiver(boostPopup.closeDialogsReceiver, intentFilter2);
            }
        }
    }

    /**
     * The button is enabled again on every pause, even if a boost had disabled it.
     */
    protected void onPause() {
        super.onPause();
        waterButton.setEnabled(true);
        UmengHelper.onPause(this);

    }

    protected void onResume() {
        super.onResume();
        // Runs before the reload decision below, on every resume.
        CleanTrigger.prepareClean(this);
        if (accessibilityTip != null) {
            accessibilityTip.dismiss();
        }
        // False means memory was cleaned recently, so the dashboard keeps its last state and only
        // DashboardLoadTask runs.
        boolean isWaitLoading = MemoryBoostChecker.isCleanTimeExpired(this.getApplicationContext());
        if (!isWaitLoading) {
            Thread t = new Thread(new DashboardLoadTask(this));
            t.start();
            dashboardBase.setVisibility(View.VISIBLE);
        } else {
            dashboardBase.setVisibility(View.GONE);

            Context context = this.getApplicationContext();
            long waitLimit = 60 * 1000;
            // Data loaded more than 60 s ago counts as stale; example: loaded 90 s ago gives true,
            // 30 s ago false.
            isWaitLoading = (System.currentTimeMillis() - MemoryBoostChecker.getLoadTime(context)) > waitLimit;

            if (isWaitLoading) {
                dismissTipPopup();
            }

            // Keeps whether this resume is the first since onCreate before the static flag is
            // cleared below.
            resumeFlag = MainActivity.firstLaunch;
            // Fresh data is loaded when it is stale or when this is the first resume; otherwise
            // the current screen is left as it is.
            if (isWaitLoading || MainActivity.firstLaunch) {
                MainActivity.firstLaunch = false;
                this.startLoadingAnimation();
                setupOneTapButton();
                progressView.setVisibility(View.GONE);
                // Disabled until MemoryLoadTask finishes, so no boost starts on an empty app list.
                waterButton.setEnabled(false);
                dashboardBase.setVisibility(View.GONE);
                percentText.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                oneTapText.setText(R.string.activity_main_calculate_button_text);
                Thread t = new Thread(new MemoryLoadTask(this));
                t.start();

            }
        }

        // The battery row shows only while the charging locker is off and hides otherwise,
        // rechecked on each resume.
        if (CleanerPrefs.isChargingLockerDisabled(getApplicationContext())) {
            batteryLayout.setVisibility(View.VISIBLE);
            batteryLine.setVisibility(View.VISIBLE);
            batteryText.setText(R.string.result_screen_save_on_des);
            batteryButton.setVisibility(View.VISIBLE);
        } else {
            batteryLayout.setVisibility(View.GONE);
            batteryLine.setVisibility(View.GONE);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // During a boost the back key goes to the superclass; otherwise it is handled here and
        // returns false.
        if (!BoostPopup.isBoosting() && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // double press to exit
            if (System.currentTimeMillis() - lastBackPress > 2000) {
                ToastHelper.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPress = System.currentTimeMillis();
            } else {
                // event start
                UmengHelper.logEvent(this, "App_exited_for_double");
                // event end
                this.finish();

            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    protected void onDestroy() {
        // A running boost keeps the service's step so it can finish after this activity is gone.
        if (BoostPopup.isBoosting()) {
        } else {
            BoostAccessibilityService.resetStep();
        }

        if (runningApps != null) {
            Iterator iter = runningApps.iterator();
            while (iter.hasNext()) {
                AppInfo app = (AppInfo) iter.next();
                // Icon callbacks are cleared so the drawables no longer reference views of this
                // activity.
                Drawable icon = app.getIcon(this);
                if (null != icon) {
                    icon.setCallback(null);
                    app.icon = null;
                }
            }
            runningApps.clear();
        }

        // Matches the single registration in onCreate; receiver is cleared afterwards.
        this.unregisterReceiver(receiver);
        receiver = null;
        if (accessibilityTip != null) {
            accessibilityTip.dismiss();
        }
        if (animator != null) {
            animator.cancel();

        }
        MemoryCleaner.cleanUp();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A tip left showing while the activity is hidden is dismissed here.
        dismissTipPopup();
    }

    /**
     * Entry point of the boost button: resets the service step, then checks the accessibility
     * service before startBoost.
     */
    void onBoostClicked() {
        BoostAccessibilityService.resetStep();
        // Below API 14 the accessibility check is skipped and the boost starts right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            waterButton.setEnabled(false);
            startBoost();
        } else {
            Context applicationContext = getApplicationContext();
            // check whether the boost accessibility service is enabled
            boolean serviceEnabled = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                List<AccessibilityServiceInfo> enabledServices = ((AccessibilityManager) applicationContext
                        .getSystemService(Context.ACCESSIBILITY_SERVICE))
                        .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
                String packageName = applicationContext.getPackageName();
                String canonicalName = BoostAccessibilityService.class.getCanonicalName();
                for (AccessibilityServiceInfo serviceInfo : enabledServices) {
                    ResolveInfo resolveInfo = serviceInfo.getResolveInfo();
                    // Both the package and the canonical class name must match for the service to
                    // count as enabled.
                    if (resolveInfo != null && packageName.equals(resolveInfo.serviceInfo.packageName)
                            && canonicalName.equals(resolveInfo.serviceInfo.name)) {
                        serviceEnabled = true;
                        break;
                    }
                }
                if (!serviceEnabled) {
                    // Fallback when the manager's list lacks the service: the secure setting holds
                    // colon-separated entries of the form package/class, compared without case.
                    String enabledSetting = Settings.Secure.getString(applicationContext.getContentResolver(),
                            "enabled_accessibility_services");
                    if (enabledSetting != null) {
                        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
                        splitter.setString(enabledSetting);
                        while (splitter.hasNext()) {
                            if (splitter.next().equalsIgnoreCase(packageName + "/" + canonicalName)) {
                                serviceEnabled = true;
                                break;
                            }
                        }
                    }
                }
            }
            if (serviceEnabled) {
                // Enabled but not yet connected still shows the accessibility popup instead of
                // boosting.
                if (!BoostAccessibilityService.connected) {
                    UmengHelper.logEvent(this, "Clean_service_not_connected");
                    new AccessibilityPopup(this);
                } else {
                    waterButton.setEnabled(false);
                    startBoost();
                }
            } else {
                new AccessibilityPopup(this);
            }
            // Logged on every tap from API 14 on, whichever branch ran.
            UmengHelper.logEvent(this, "Main_btn_booster_clicked");
        }
    }
}
