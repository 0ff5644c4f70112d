/*
 * Plays a rotation animation centered on the screen rectangle of whatever launched the activity,
 * while a bound cleaning service reports sizes through onProgress. onCreate finishes at once when
 * the launching intent has no source bounds. Otherwise it positions the animation layout, loads
 * the animation and binds the service. cleanedSize keeps the latest reported size until
 * animationEnded is set. onDestroy unbinds and stops the service only when the bind succeeded.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import speed.cleaner.junk.phone.security.boost.cleaner.services.CleanningService;
import speed.cleaner.junk.phone.security.boost.cleaner.services.SizeCallback;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.crash.CrashReportInitializer;

public class QuickBoostActivity extends Activity implements SizeCallback {

	/**
	 * Last size passed to onProgress; it no longer changes once animationEnded becomes true.
	 */
	long cleanedSize;
	RelativeLayout animLayout;
	RelativeLayout rootLayout;
	ImageView cleanLightImage;
	Animation rotationAnimation;
	com.a.a.a.b_2 resultPopup;
	private Rect sourceBounds;
	CleanningService cleanService;

	boolean animationEnded = false;
	/**
	 * Holds the result of bindService; it guards the unbind and stopSelf in onDestroy, so an
	 * activity that finished without binding does not try to unbind.
	 */
	boolean isBound = false;
	/**
	 * Wraps QuickBoostDismissListener, whose callback finishes this activity.
	 */
	com.a.a.a.a.a_2 dismissListener = new com.a.a.a.a.a_2("ondismisswrapper_one", new QuickBoostDismissListener(this));
	private ServiceConnection serviceConnection = new CleanServiceConnection(this);
	Handler animationHandler = new RotationHandler(this);
	Handler cleanedHandler = new CleanedPopupHandler(this);
	Handler nothingToCleanHandler = new NothingToCleanHandler(this);

	// Shows the result popup with the boost icon placed to the left of the text.
	static void showResultPopup(QuickBoostActivity activity, SpannableStringBuilder text) {
		activity.resultPopup = new com.a.a.a.b_2(activity, com.a.a.a.g.a);
		activity.resultPopup.k.setText(text);
		activity.resultPopup.b = com.a.a.a.d.b;
		activity.resultPopup.g_3 = 2750;
		com.a.a.a.b_2 popup = activity.resultPopup;
		// position is fixed here, so of the four branches below only the e.a one runs.
		int position = com.a.a.a.e.a;
		popup.h = R.drawable.quick_boost_icon;
		popup.f = position;
		if (position == com.a.a.a.e.d) {
			popup.k.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					popup.a.getResources().getDrawable(R.drawable.quick_boost_icon));
		} else if (position == com.a.a.a.e.a) {
			popup.k.setCompoundDrawablesWithIntrinsicBounds(popup.a.getResources().getDrawable(R.drawable.quick_boost_icon),
					null, null, null);
		} else if (position == com.a.a.a.e.b) {
			popup.k.setCompoundDrawablesWithIntrinsicBounds(null, null,
					popup.a.getResources().getDrawable(R.drawable.quick_boost_icon), null);
		} else if (position == com.a.a.a.e.c) {
			popup.k.setCompoundDrawablesWithIntrinsicBounds(null,
					popup.a.getResources().getDrawable(R.drawable.quick_boost_icon), null, null);
		}
		activity.resultPopup.k.setTextSize(16.0F);
		com.a.a.a.b_2 dismissPopup = activity.resultPopup;
		dismissPopup.j = (dismissPopup.i = activity.dismissListener).a;
		activity.resultPopup.a();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_boost);
		UmengHelper.logEvent(this, "OneTapBoost_Create");
		CrashReportInitializer.init(getApplicationContext());
		animationEnded = false;
		animLayout = (RelativeLayout) findViewById(R.id.layout_anim);
		rootLayout = (RelativeLayout) findViewById(R.id.mRelativeLayout);
		cleanLightImage = (ImageView) findViewById(R.id.clean_light_img);
		// Source bounds are the sender's rectangle in screen coordinates; with none there is
		// nothing to center on, so the activity finishes without binding the service.
		sourceBounds = getIntent().getSourceBounds();
		if (sourceBounds == null) {
			finish();
		} else {
			int statusBarHeight = 0;
			// Status bar height from the internal dimen resource; stays 0 if it can't be read.
			try {
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object obj = c.newInstance();
				Field field = c.getField("status_bar_height");
				int x = Integer.parseInt(field.get(obj).toString());
				statusBarHeight = getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
			}
			animLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			int animHeight = animLayout.getMeasuredHeight();
			int animWidth = animLayout.getMeasuredWidth();
			// Centers the layout horizontally on the source: left 100, width 200 and measured
			// width 80 give a left margin of 100 + 100 - 40 = 160.
			ViewGroup.LayoutParams animLayoutParams = animLayout.getLayoutParams();
			((RelativeLayout.LayoutParams) animLayoutParams).leftMargin = sourceBounds.left
					+ sourceBounds.width() / 2 - animWidth / 2;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				Window window = getWindow();
				WindowManager.LayoutParams windowLayoutParams = window.getAttributes();
				windowLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(windowLayoutParams);
			}
			((RelativeLayout.LayoutParams) animLayoutParams).topMargin = sourceBounds.top
					+ sourceBounds.height() / 2 - animHeight / 2
					- statusBarHeight;
			// The top margin is centered the same way but shifted up by the status bar height: top
			// 300, height 200, measured height 80 and status bar 50 give 300 + 100 - 40 - 50 =
			// 310.
			rootLayout.updateViewLayout(animLayout, animLayoutParams);
			rotationAnimation = AnimationUtils.loadAnimation(this,
					R.anim.quick_boost_rotation);
			rotationAnimation.setDuration(4000);
			rotationAnimation.setAnimationListener(new RotationEndListener(this));
			// BIND_AUTO_CREATE creates the service if needed; the boolean result is kept so
			// onDestroy knows whether to unbind.
			isBound = bindService(new Intent(this, CleanningService.class),
					serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	@Override
	public final void onProgress(long size) {
		// Sizes that arrive after animationEnded is set are dropped, so cleanedSize keeps the last
		// value from before the end.
		if (!animationEnded) {
			cleanedSize = size;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		// Any key press closes the activity and marks the animation ended, so later onProgress
		// calls no longer change cleanedSize; returning false leaves the event unhandled here.
		finish();
		animationEnded = true;
		return false;
	}

	@Override
	protected void onDestroy() {
		try {
			// Any exception from unbinding or stopping the service is swallowed, so
			// super.onDestroy still runs.
			if (isBound) {
				unbindService(serviceConnection);
				cleanService.stopSelf();
			}
		} catch (Exception exception) {
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CleanTrigger.prepareClean(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengHelper.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
