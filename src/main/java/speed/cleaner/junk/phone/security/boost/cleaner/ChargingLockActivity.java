/*
 * Shows a full-screen charging screen over the keyguard, with a clock, the battery percentage and
 * a charging, complete or disconnected label. It also shows an animated bubble and wave fill, a
 * slide-to-dismiss layout, a settings popup and an ad slot. onCreate wires the views and registers
 * an ACTION_BATTERY_CHANGED receiver. The receiver turns each broadcast into a message for the
 * static batteryHandler, which also gets a clock message once a minute. onResume re-reads the
 * charging state, may refresh the ad and starts the fill animation; animateBubble stops it after
 * 24 seconds, or onPause stops it sooner. Static fields expose visibility, the battery level and
 * both handlers to other classes.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.a.k;
import com.facebook.a.l;
import com.facebook.a.u;
import com.google.android.gms.ads.AdListener;
import com.nineoldandroids.animation.ObjectAnimator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;
import speed.cleaner.junk.phone.security.boost.cleaner.a.Bounds;
import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.BatteryUtil;
import speed.cleaner.junk.phone.security.boost.cleaner.b.LockerInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.DateUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryCleaner;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.SystemInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdLoader;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.AdSdkInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.crash.CrashReportInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.view.ActionCallback;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BubbleView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BubbleSpawnThread;
import speed.cleaner.junk.phone.security.boost.cleaner.view.ChargingLockState;
import speed.cleaner.junk.phone.security.boost.cleaner.view.ChargingLockMenuClickListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.CustomImageView;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MoreMenuPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.SildeLayout;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WaveLevelController;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WaveShape;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WaveView;

public class ChargingLockActivity extends Activity {
	/**
	 * Set to true in onResume and to false in onPause, always together with isForeground.
	 */
	public static boolean isVisible = false;
	public static boolean isForeground = false;
	/**
	 * Millisecond timestamp that isLockerActive compares against the current time.
	 */
	public static long lastPauseTime = 0;
	
	public static boolean isLockerActive() {
		// && binds tighter than ||, so this reads (more than 10 s since lastPauseTime and not
		// visible) or not in the foreground. For example, while the activity is paused
		// isForeground is false, so the result is true whatever the timestamp.
		return System.currentTimeMillis() - lastPauseTime > 10000 && !isVisible || !isForeground;
	}

	private        LinearLayout fastChargeLayout;
	private        LinearLayout fullChargeLayout;
	private        LinearLayout trickleChargeLayout;
	/**
	 * Created in onCreate as a ChargingLockHandler tied to this activity; null until the first
	 * onCreate has run.
	 */
	private static Handler      lockHandler;

	public static Handler getLockHandler() {
		return lockHandler;
	}

	/**
	 * Receives what=1 with a Date from the minute clock, and what=2..6 with a Bounds from the
	 * battery receiver (width holds the percent, height the BatteryManager status).
	 */
	static Handler batteryHandler;

	public static Handler getBatteryHandler() {
		return batteryHandler;
	}

	RelativeLayout batteryLayout;
	RelativeLayout waterLayout;
	RelativeLayout chargeLayout;
	BubbleView bubbleView;
	private        WaveView             waveView;
	WaveLevelController waveController;
	ImageView           batteryBgImage1;
	ImageView           batteryBgImage2;
	private        SildeLayout slideLayout;
	TextView    batteryText;
	TextView    chargeCompleteText;
	TextView    chargeDisconnectedText;
	TextView    chargingText;
	FrameLayout adBannerContainer;
	private  CustomImageView       adBanner;
	/**
	 * Mode values for animateBubble. Delayed grows the bubble from empty over 10 s; immediate
	 * jumps straight to the current level.
	 */
	private final int modeDelayed   = 0;
	private final int modeImmediate = 1;
	/**
	 * Picks the animateBubble mode on the next onResume. onPause resets it to true, and
	 * onActivityResult with request 213 clears it.
	 */
	private       boolean resumeAnimate = true;

	MoreMenuPopup popupMenu;
	TextView      dateText;

	private        ImageView slideHintImage;
	private        TextView  adTitle;
	private        TextView  adDescription;
	private        Button    adInstallButton;
	TextView       timeText;
	/**
	 * Application context kept in a static field; updateBatteryLevel and fillAdContainer read it.
	 */
	public static  Context   cachedAppContext;

	LinearLayout settingsLayout;
	/**
	 * Last battery percent, shared through getBatteryLevel. It is written both by the receiver and
	 * at the end of onCreate.
	 */
	static       int     batteryLevel;
	/**
	 * Starts true and is rewritten by updateChargeState and updateBatteryLevel. animateBubble uses
	 * it to choose between the bubble animation and the static wave.
	 */
	boolean isCharging = true;
	private BroadcastReceiver batteryReceiver;
	BoostAdLoader adLoader;
	private TextView fastChargeText;
	private TextView fullChargeText;
	private TextView trickleChargeText;
	private Runnable hideRunnable;
	Handler hideHandler;
	boolean isAnimating;
	private Runnable clockRunnable;
	Handler clockHandler;
	/**
	 * Set to true in onCreate, so the first onResume skips the ad refresh that onCreate just did;
	 * every onResume then clears it.
	 */
	private boolean                adNeedsRefresh  = false;
	LinearLayout        adContainer;
	/**
	 * Holds the percent that batteryLevel had before its latest update.
	 */
	int previousLevel;
	/**
	 * Cleared in onDestroy so that a clock run already in the queue does not reschedule itself.
	 */
	private        boolean               isAlive   = true;
	private static Context               appContext;
	/**
	 * Set by the global-layout listener once the scaled sizes are applied; onResume adds the
	 * listener again while it is still false.
	 */
	private        boolean               layoutReady = false;

	public static int getBatteryLevel() {
		return batteryLevel;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flags are added before super.onCreate and setContentView, so the screen
		// appears above and dismisses the keyguard from its first frame.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		// On Lollipop and later the content is laid out behind transparent status and navigation
		// bars.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			View decorView = getWindow().getDecorView();
			int option =
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			decorView.setSystemUiVisibility(option);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
		}
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		setContentView(R.layout.activity_charging_locker_test_b);
		slideLayout = (SildeLayout) findViewById(R.id.silding_layout);
		// A finished slide closes the screen with no exit animation, the same as onBackPressed.
		slideLayout.setListener(new ActionCallback() {
			@Override
			public void onSlideFinished() {
				finish();
				overridePendingTransition(0, 0);
			}
		});
		slideLayout.setTouchView(slideLayout);

		bubbleView = (BubbleView) findViewById(R.id.battery_screen_bubble);
		waveView   = (WaveView) findViewById(R.id.battery_screen_wave);
		waveView.setAmplitudeRatio(0.01f);
		int borderColor = Color.parseColor("#51B355");
		if (waveView.borderPaint == null) {
			waveView.borderPaint = new Paint();
			waveView.borderPaint.setAntiAlias(true);
			waveView.borderPaint.setStyle(Paint.Style.STROKE);
		}
		waveView.borderPaint.setColor(borderColor);
		waveView.borderPaint.setStrokeWidth(0f);
		waveView.invalidate();
		waveView.setShapeType(WaveShape.DEFAULT);

		waveController = new WaveLevelController(waveView);
		waveController.hasBattery = true;
		batteryBgImage1        = (ImageView) findViewById(R.id.activity_battery_bg_1);
		batteryBgImage2        = (ImageView) findViewById(R.id.activity_battery_bg_2);
		batteryLayout          = (RelativeLayout) findViewById(R.id.rl_battery);
		waterLayout            = (RelativeLayout) findViewById(R.id.rl_water);
		chargeLayout           = (RelativeLayout) findViewById(R.id.rl_charge);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		TextView txtPoweredBy = (TextView) findViewById(R.id.powered_by);
		txtPoweredBy.setText(String.format(getResources().getString(R.string.powered_by),
										   getResources().getString(R.string.app_name)));
		// Returning false leaves the touch to the view's other handling. A press only restarts the
		// fill instantly, and animateBubble ignores it while an animation is already running.
		batteryLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) animateBubble(modeImmediate);
				return false;
			}
		});
		batteryBgImage2.setVisibility(View.GONE);
		isAnimating = false;
		// Sizes are only known after layout, so the listener removes itself on its first call and
		// scales the battery parts from there.
		batteryBgImage1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					batteryBgImage1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					batteryBgImage1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
				float scale;
				// Fits a 600x1566 reference design inside the image using the smaller of the two
				// ratios. For a 1080x1920 image: 1920/1566 ≈ 1.226 is not greater than 1080/600 =
				// 1.8, so scale is about 1.226. That gives batteryBgImage2 a size of 735x411.
				if (batteryBgImage1.getHeight() / 1566.0 > batteryBgImage1.getWidth() / 600.0) {
					scale = (float) (batteryBgImage1.getWidth() / 600.0);
				} else {
					scale = (float) (batteryBgImage1.getHeight() / 1566.0);
				}
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) batteryBgImage2.getLayoutParams();
				lp.height = (int) (336 * scale);
				lp.width  = (int) (600 * scale);
				batteryBgImage2.setLayoutParams(lp);
				lp        = (RelativeLayout.LayoutParams) chargeLayout.getLayoutParams();
				lp.height = (int) (240 * scale);
				lp.width  = (int) (662 * scale);
				chargeLayout.setLayoutParams(lp);
				lp        = (RelativeLayout.LayoutParams) waterLayout.getLayoutParams();
				lp.height = (int) (921 * scale);
				lp.width  = (int) (323 * scale);
				lp.setMargins(0, 0, 0, (int) (229 * scale));
				waterLayout.setLayoutParams(lp);
				lp = (RelativeLayout.LayoutParams) batteryText.getLayoutParams();
				lp.setMargins(0, (int) (200 * scale), 0, 0);
				batteryText.setLayoutParams(lp);
				batteryLayout.setVisibility(View.VISIBLE);
				layoutReady = true;
			}
		});

		UmengHelper.logEvent(this, "BatteryLocker_Create");
		Map<String, String> data = new HashMap<>();

		// Buckets the stored "lastOpenBatteryLock" value directly against the thresholds; a value
		// of 0 or a missing key is reported as "first".
		SharedPreferences sharedPreferences = getSharedPreferences("umeng_temp", Context.MODE_PRIVATE);
		long              lastOpenTime     = sharedPreferences.getLong("lastOpenBatteryLock", 0);

		if (lastOpenTime == 0) {
			data.put("interval", "first");
		} else if (lastOpenTime < 10 * 1000) {
			data.put("interval", "0-10s");
		} else if (lastOpenTime < 60 * 1000) {
			data.put("interval", "10-60s");
		} else if (lastOpenTime < 3 * 60 * 1000) {
			data.put("interval", "1-3m");
		} else if (lastOpenTime < 10 * 60 * 1000) {
			data.put("interval", "3-10m");
		} else if (lastOpenTime < 30 * 60 * 1000) {
			data.put("interval", "10-30m");
		} else if (lastOpenTime < 60 * 60 * 1000) {
			data.put("interval", "30m-1h");
		} else {
			data.put("interval", ">1h");
		}
		UmengHelper.logEventWithParams(this, "BatteryLocker_CreateInterval", data);
		LockerInitializer.recordBatteryLockOpen(this);
		CrashReportInitializer.init(getApplicationContext());
		cachedAppContext = getApplicationContext();
		timeText         = (TextView) findViewById(R.id.time);
		dateText         = (TextView) findViewById(R.id.date);
		Date mCalendar = new Date();
		timeText.setText(DateUtils.formatDate(mCalendar, "HH:mm"));
		dateText.setText(DateUtils.getDayOfWeek() + "  " + DateUtils.formatDate(mCalendar, "MM/dd"));
		batteryText            = (TextView) findViewById(R.id.batteryTxt);
		chargeCompleteText     = (TextView) findViewById(R.id.charge_complete_text);
		chargingText           = (TextView) findViewById(R.id.charging_text);
		fastChargeText         = (TextView) findViewById(R.id.fast_charge_txt);
		fullChargeText         = (TextView) findViewById(R.id.full_charge_txt);
		trickleChargeText      = (TextView) findViewById(R.id.trickle_charge_txt);
		chargeDisconnectedText = (TextView) findViewById(R.id.charge_disconnected_text);
		Typeface typeface = Typeface.createFromAsset(this.getAssets(), "fonts/DS-DIGIT.TTF");
		timeText.setTypeface(typeface);
		dateText.setTypeface(typeface);
		batteryText.setTypeface(typeface);
		slideHintImage = (ImageView) findViewById(R.id.slide_to_unlock_hint);
		slideHintImage.setImageResource(R.drawable.locker_slide_to_unlock);
		fastChargeLayout = (LinearLayout) findViewById(R.id.fast_charge);
		// Registering a listener makes each of these layouts clickable. Taps on them are consumed
		// here and do nothing.
		fastChargeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		fullChargeLayout = (LinearLayout) findViewById(R.id.full_charge);
		fullChargeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		trickleChargeLayout = (LinearLayout) findViewById(R.id.trickle_charge);
		trickleChargeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		settingsLayout = (LinearLayout) findViewById(R.id.settings);
		findViewById(R.id.ll_data_time);
		// Shows the shared popupMenu below the settings button, 5 px left and 10 px down. It is
		// made focusable and outside-touchable so that a tap elsewhere dismisses it.
		settingsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MoreMenuPopup menu = popupMenu;
				menu.popupWindow.showAsDropDown(settingsLayout, -5, 10);
				menu.popupWindow.setFocusable(true);
				menu.popupWindow.setOutsideTouchable(true);
				menu.popupWindow.update();
			}
		});
		ArrayList<AppItem> items = new ArrayList<>();
		// The two menu entries are stored in static ChargingLockState fields and replaced on every
		// onCreate. ChargingLockMenuClickListener gets the same popup to handle item clicks.
		ChargingLockState.disableItem = new AppItem();
		ChargingLockState.disableItem.label = "disableLocker";
		ChargingLockState.disableItem.title = R.string.battery_popup_menu_disable_locker;
		items.add(ChargingLockState.disableItem);

		ChargingLockState.removeAdsItem = new AppItem();
		ChargingLockState.removeAdsItem.label = "removeAds";
		ChargingLockState.removeAdsItem.title = R.string.battery_popup_menu_remove_ads;
		items.add(ChargingLockState.removeAdsItem);
		ChargingLockState.items = items;

		MoreMenuPopup menu = new MoreMenuPopup(this, ChargingLockState.items);
		ChargingLockMenuClickListener itemClickListener = new ChargingLockMenuClickListener(this, menu);
		menu.listView.setOnItemClickListener(itemClickListener);
		popupMenu = menu;
		adContainer       = (LinearLayout) findViewById(R.id.ad_container);
		adTitle           = (TextView) findViewById(R.id.ad_title);
		adDescription     = (TextView) findViewById(R.id.ad_description);
		adInstallButton = (Button) findViewById(R.id.ad_install);
		adBanner = (CustomImageView) findViewById(R.id.ad_banner);
		adNeedsRefresh = true;
		adBannerContainer = (FrameLayout) findViewById(R.id.fl_admob_banner);
		refreshAdBanner(getApplicationContext());

		batteryReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Every received action is logged with its status, even though only
				// ACTION_BATTERY_CHANGED updates the screen.
				Map<String, String> data = new HashMap<>();
				data.put("action", intent.getAction());
				if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
					int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
					int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
					// Integer percent of level over scale. For example, 57 of 100 gives 57, and
					// 1000 of 100 gives 1000, which the next line divides by 10 to get 100.
					int batteryLevelPercent = level * 100 / scale;
					if (batteryLevelPercent > 100) batteryLevelPercent = batteryLevelPercent / 10;
					Bounds batteryState = new Bounds();
					batteryState.width = batteryLevelPercent;
					previousLevel = batteryLevel;
					batteryLevel = batteryLevelPercent;
					int chargingState = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
							BatteryManager.BATTERY_STATUS_UNKNOWN);
					// batteryHandler is assigned before the receiver is registered, since a host
					// may deliver the sticky ACTION_BATTERY_CHANGED inside registerReceiver.
					Message msg = batteryHandler.obtainMessage();
					msg.obj = batteryState;
					data.put("status", String.valueOf(chargingState));
					// Maps the status to the message code: charging 2, discharging 3, not charging
					// 4, full 5, and anything else 6 with the status forced to UNKNOWN.
					switch (chargingState) {
						case BatteryManager.BATTERY_STATUS_CHARGING:
							batteryState.height = BatteryManager.BATTERY_STATUS_CHARGING;
							msg.what = 2;
							break;
						case BatteryManager.BATTERY_STATUS_DISCHARGING:
							batteryState.height = BatteryManager.BATTERY_STATUS_DISCHARGING;
							msg.what = 3;
							break;
						case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
							batteryState.height = BatteryManager.BATTERY_STATUS_NOT_CHARGING;
							msg.what = 4;
							break;
						case BatteryManager.BATTERY_STATUS_FULL:
							batteryState.height = BatteryManager.BATTERY_STATUS_FULL;
							msg.what = 5;
							break;
						default:
							batteryState.height = BatteryManager.BATTERY_STATUS_UNKNOWN;
							msg.what = 6;
							break;
					}

					batteryHandler.sendMessage(msg);
				}
				UmengHelper.logEventWithParams(getApplicationContext(), "BatteryLocker_ChargingStatusOnReceive", data);
			}
		};
		batteryHandler = new ChargingClockHandler(this);
		lockHandler = new ChargingLockHandler(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, filter);
		// The level read directly here overwrites any value the sticky broadcast delivered during
		// registerReceiver.
		int battery = BatteryUtil.getBatteryLevel(this);
		previousLevel = batteryLevel;
		batteryLevel = battery;
		Date       now = new Date();
		// Reads the current second to line up the first clock tick with the next minute boundary.
		SimpleDateFormat formatter  = new SimpleDateFormat("ss");
		String           second     = formatter.format(now);
		int              lastSecond = Integer.valueOf(second);
		clockHandler = new Handler();

		clockRunnable = new Runnable() {
			public void run() {
				// Update clock when minute changed if activity is running
				if (isAlive) {
					Message msg = getBatteryHandler().obtainMessage();
					Date date = new Date();
					msg.obj = date;
					msg.what = 1;
					getBatteryHandler().sendMessage(msg);
					clockHandler.postDelayed(this, 60 * 1000);
				}
			}

		};

		// If the current second is 42, the first tick comes after 18 000 ms; each tick then
		// reposts itself every 60 000 ms while isAlive holds.
		clockHandler.postDelayed(clockRunnable, (60 - lastSecond) * 1000);
		// Records the last lock-ad show time as one minute before now.
		ActionTimeTracker.setLastLockAdShowTime(getApplicationContext(), System.currentTimeMillis() - 60 * 1000);
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, 0);
	}

	void showAdBanner() {
		// Does nothing when BatteryUtil.isRemoveAdsExpired returns false, or when a native ad
		// already fills adContainer. Otherwise it shows the banner container and asks AdManager
		// for ad "b".
		if (!BatteryUtil.isRemoveAdsExpired(this) || adContainer.getVisibility() == View.VISIBLE) {
			return;
		}
		adContainer.setVisibility(View.GONE);
		adBannerContainer.setVisibility(View.VISIBLE);
		AdManager.showAd(getApplicationContext(), adBannerContainer, "b", new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adBannerContainer.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Starts with both ad areas hidden and stops there when BatteryUtil.isRemoveAdsExpired returns
	 * false. A ready ad from adLoader goes into adContainer; if that fails, showAdBanner runs as
	 * the fallback. With no ad ready, it preloads the banner and starts a new adLoader load.
	 */
	private void refreshAdBanner(Context applicationContext) {
		adContainer.setVisibility(View.GONE);
		adBannerContainer.setVisibility(View.GONE);
		if (!BatteryUtil.isRemoveAdsExpired(this)) {
			return;
		}

		// The loader is created on first use only, and the same instance is reused on later
		// refreshes.
		if (adLoader == null) {
			adLoader = new BoostAdLoader();
			requestAdData();
		}
		u ad = adLoader.getLoadedAd();
		if (ad == null) {
			requestAdData();
			adLoader.load(AdSdkInitializer.resolveAppContext(applicationContext), AdIds.getB1Id(applicationContext));
		} else {
			if (fillAdContainer(ad)) {
				adContainer.setVisibility(View.VISIBLE);
			} else {
				adContainer.setVisibility(View.GONE);
				showAdBanner();
			}
		}
	}


	/**
	 * When the preloaded "b" ad arrives, showAdBanner decides whether it may be shown.
	 */
	private void requestAdData() {
		AdManager.preloadAd(getApplicationContext(), "b", new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					showAdBanner();
			}
		});
	}

	/**
	 * Returns false when ad is null or its e list is empty, and leaves the views unchanged in that
	 * case. Otherwise it fills the title, description, button text and banner image from the next
	 * item, then calls a(adContainer) on it.
	 */
	boolean fillAdContainer(u ad) {
		boolean isAdLoaded;
		if (ad != null) {
			k nativeAd;
			if (ad.e.size() == 0) {
				nativeAd = null;
			} else {
				// Take the next ad in rotation; after a full round a copy is handed out
				int index = ad.f;
				ad.f = index + 1;
				nativeAd = (k) ad.e.get(index % ad.e.size());
				// With three items, indexes 0, 1 and 2 return the stored items. Index 3 wraps to
				// item 0 and, from then on, each item is wrapped in a new k.
				if (index >= ad.e.size()) {
					nativeAd = new k(nativeAd);
				}
			}
			if (nativeAd == null) {
				isAdLoaded = false;
			} else {
				// Setting the Text
				nativeAd.a = adLoader;
				adTitle.setText(nativeAd.f());
				adDescription.setText(nativeAd.g());
				adInstallButton.setText(nativeAd.h());
				try {
					l adCoverImageInfo = nativeAd.e();
					WindowManager wm            = (WindowManager) SystemInfo.getInstance(this).context
							.getSystemService(Context.WINDOW_SERVICE);
					DisplayMetrics   dm                = new DisplayMetrics();
					Display          display           = wm.getDefaultDisplay();
					display.getMetrics(dm);
					// Screen width minus the left margin dimension on both sides.
					int screen_width = dm.widthPixels -
							(int) getResources().getDimension(R.dimen.battery_ad_container_margin_left) * 2;
					// Caps the image at a 1200:628 box. A width of 1020 px gives 1020*628/1200 =
					// 533 px.
					int container_height = screen_width * 628 / 1200;
					// The default of 10000 lets the 1200:628 cap win when no image info exists.
					// Otherwise the height follows the ratio of the b and c fields at the
					// available width.
					int             banner_height       = 10000;
					if (adCoverImageInfo != null) {
						banner_height = adCoverImageInfo.b * screen_width / adCoverImageInfo.c;
					}
					if (adBanner != null) {
						FrameLayout.LayoutParams
								lp =
								new FrameLayout.LayoutParams(screen_width, Math.min(container_height, banner_height));
						adBanner.setLayoutParams(lp);

					}
					k.a(adCoverImageInfo, adBanner);
				} catch (Exception e) {
					e.printStackTrace();
				}
				nativeAd.a(adContainer);
				ActionTimeTracker.recordLockAdShown(cachedAppContext);
				isAdLoaded = true;
			}
		} else {
			isAdLoaded = false;
		}
		return isAdLoaded;
	}

	@Override
	protected void onResume() {
		super.onResume();
		CleanTrigger.prepareClean(this);

		isVisible = true;
		isForeground = true;

		((AnimationDrawable) slideHintImage.getDrawable()).start();

		// Registering a null receiver for this sticky broadcast just returns the latest battery
		// intent. Both CHARGING and FULL count as charging here.
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent intent = getApplicationContext().registerReceiver(null, filter);
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
		int level = BatteryUtil.getBatteryLevel(ChargingLockActivity.this);
		updateChargeState(level, isCharging);

		new StringBuilder(" time  ").append(
				BatteryUtil.isLaunchedOverMinuteAgo(ChargingLockActivity.this)).append("          !isAdNeedRefresh       ").append(!adNeedsRefresh);
		// After the first resume, the ad is refreshed only when
		// BatteryUtil.isLaunchedOverMinuteAgo returns true.
		if (BatteryUtil.isLaunchedOverMinuteAgo(ChargingLockActivity.this) && !adNeedsRefresh) {
			refreshAdBanner(getApplicationContext());
		}
		adNeedsRefresh = false;
		if (!layoutReady) {
			batteryBgImage1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						batteryBgImage1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					} else {
						batteryBgImage1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					float scale;
					if (batteryBgImage1.getHeight() / 1566.0 > batteryBgImage1.getWidth() / 600.0) {
						scale = (float) (batteryBgImage1.getWidth() / 600.0);
					} else {
						scale = (float) (batteryBgImage1.getHeight() / 1566.0);
					}
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) batteryBgImage2.getLayoutParams();
					lp.height = (int) (336 * scale);
					lp.width  = (int) (600 * scale);
					batteryBgImage2.setLayoutParams(lp);
					lp        = (RelativeLayout.LayoutParams) chargeLayout.getLayoutParams();
					lp.height = (int) (240 * scale);
					lp.width  = (int) (662 * scale);
					chargeLayout.setLayoutParams(lp);
					lp        = (RelativeLayout.LayoutParams) waterLayout.getLayoutParams();
					lp.height = (int) (921 * scale);
					lp.width  = (int) (323 * scale);
					lp.setMargins(0, 0, 0, (int) (229 * scale));
					waterLayout.setLayoutParams(lp);
					lp = (RelativeLayout.LayoutParams) batteryText.getLayoutParams();
					lp.setMargins(0, (int) (200 * scale), 0, 0);
					batteryText.setLayoutParams(lp);
					batteryLayout.setVisibility(View.VISIBLE);
					layoutReady = true;
				}
			});
		}

		// A plain resume grows the bubble slowly from empty. After returning from request 213 it
		// jumps straight to the current level.
		if (resumeAnimate) {
			animateBubble(modeDelayed);
		} else {
			animateBubble(modeImmediate);
		}
		waveView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengHelper.onPause(this);
		isVisible = false;
		isForeground = false;
		((AnimationDrawable) slideHintImage.getDrawable()).stop();
		isAnimating = false;
		resumeAnimate = true;
		bubbleView.stop(true);
		waveController.stop();
		if (hideHandler != null) {
			hideHandler.removeCallbacks(hideRunnable);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 213 changes the animation mode; every other result just passes through.
		if (requestCode == 213) {
			resumeAnimate = false;
		}
	}

	@Override
	protected void onDestroy() {
		UmengHelper.logEvent(this, "BatteryLocker_Destroy");
		if (batteryReceiver != null) {
			try {
				// Unregistering is wrapped because it throws if the receiver is no longer
				// registered; the error is only printed.
				unregisterReceiver(batteryReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (null != adBanner) {
			adBanner.setImageBitmap(null);
		}
		// Removing the callback drops a queued tick, and clearing isAlive stops a tick that is
		// already running from posting another.
		if (clockHandler != null) {
			clockHandler.removeCallbacks(clockRunnable);
		}
		isAlive = false;
		System.gc();
		MemoryCleaner.cleanUp();
		super.onDestroy();
	}

	/**
	 * At 100% the complete label shows whether or not the phone is charging. Below 100%, the
	 * charging flag chooses the charging label or the disconnected one. The flag is also stored in
	 * isCharging for animateBubble.
	 */
	public void updateChargeState(int batteryLevel, boolean isChargingState) {
		batteryText.setText(batteryLevel + "%");
		adContainer.getVisibility();
		if (isChargingState) {
			if (batteryLevel == 100) {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.VISIBLE);
				chargeDisconnectedText.setVisibility(View.GONE);
			} else {
				chargingText.setVisibility(View.VISIBLE);
				chargeCompleteText.setVisibility(View.GONE);
				chargeDisconnectedText.setVisibility(View.GONE);
			}
			isCharging = true;
		} else {
			if (batteryLevel == 100) {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.VISIBLE);
				chargeDisconnectedText.setVisibility(View.GONE);
			} else {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.GONE);
				chargeDisconnectedText.setVisibility(View.VISIBLE);
			}
			isCharging = false;
		}

	}

	// Like updateChargeState, but reads the charging state itself and also moves the bubble and wave level
	void updateBatteryLevel(int batteryLevel) {
		batteryText.setText(batteryLevel + "%");
		adContainer.getVisibility();
		if (BatteryUtil.isCharging(cachedAppContext)) {
			if (batteryLevel == 100) {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.VISIBLE);
				chargeDisconnectedText.setVisibility(View.GONE);
			} else {
				chargingText.setVisibility(View.VISIBLE);
				chargeCompleteText.setVisibility(View.GONE);
				chargeDisconnectedText.setVisibility(View.GONE);
			}
			isCharging = true;
		} else {
			if (batteryLevel == 100) {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.VISIBLE);
				chargeDisconnectedText.setVisibility(View.GONE);
			} else {
				chargingText.setVisibility(View.GONE);
				chargeCompleteText.setVisibility(View.GONE);
				chargeDisconnectedText.setVisibility(View.VISIBLE);
			}
			isCharging = false;
		}
		// The percent becomes a 0..1 fraction; for example, 57 gives 0.57 for both the bubble
		// height and the wave level.
		bubbleView.setHeightProp((float) (batteryLevel / 100.0));
		waveController.waveLevel = (float) (batteryLevel / 100.0);
	}

	/**
	 * Runs at most one animation at a time, guarded by isAnimating. While charging, it fills the
	 * bubble and starts the wave and the bubble spawning, then schedules a stop after 24 s. While
	 * not charging, it only starts the wave at the current level with hasBattery cleared.
	 */
	void animateBubble(int mode) {
		if (!isAnimating && isCharging) {
			isAnimating = true;
			int level = BatteryUtil.getBatteryLevel(ChargingLockActivity.this);
			waveController.waveLevel = (float) (level / 100.0);
			waveController.hasBattery = true;
			if (mode == modeDelayed) {
				ObjectAnimator bubbleObjAnim;
				// Animates BubbleView's heightProp from 0 to the level fraction over 10 s, slowing
				// down toward the end.
				bubbleObjAnim = ObjectAnimator.ofFloat(bubbleView, "heightProp", 0.0f, (float) (level / 100.0));
				bubbleObjAnim.setDuration(10 * 1000L);
				bubbleObjAnim.setInterpolator(new DecelerateInterpolator());
				waveController.start(true);
				bubbleObjAnim.start();
			} else {
				bubbleView.setHeightProp((float) (level / 100.0));
				waveController.start(false);
			}
			BubbleView bubble = bubbleView;
			Context context = getApplicationContext();
			// The flags are cleared before the start check, so each call starts a fresh
			// BubbleSpawnThread with the current screen width.
			bubble.running = false;
			bubble.stopping = false;
			int screenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			if (!bubble.running) {
				bubble.running = true;
				new BubbleSpawnThread(bubble, screenWidth).start();
			}
			bubble.invalidate();

			WaveLevelController controller = waveController;
			// hasBattery was set to true just above, so the wave is always shown at the small
			// amplitude, and any existing animatorSet is restarted.
			if (controller.hasBattery) {
				controller.waveView.setShowWave(true);
				controller.waveView.setAmplitudeRatio(0.01f);
				if (controller.animatorSet != null) {
					controller.animatorSet.start();
				}
			}
			// After 24 s the bubble and wave stop and isAnimating is cleared, so a later touch or
			// resume can start the animation again.
			hideHandler = new Handler();
			hideRunnable = new Runnable() {
				@Override
				public void run() {
					bubbleView.stop(false);
					waveController.stop();
					isAnimating = false;
					hideHandler.removeCallbacks(this);
				}
			};
			hideHandler.postDelayed(hideRunnable, 24 * 1000);
		}
		// Skipped right after the charging branch, because isAnimating is then true.
		if (!isAnimating && !isCharging) {
			int level = BatteryUtil.getBatteryLevel(ChargingLockActivity.this);
			waveController.waveLevel = (float) (level / 100.0);
			waveController.hasBattery = false;
			waveController.start(true);
		}
	}

}
