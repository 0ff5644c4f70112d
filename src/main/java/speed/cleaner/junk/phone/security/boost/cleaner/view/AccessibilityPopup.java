/*
 * Shows a full-width popup at the bottom of the main activity as soon as it is constructed, and
 * dims the activity window to alpha 0.6 while it is open. Its one button opens the system
 * accessibility settings for a result, sets step 2 on BoostAccessibilityService, posts message 7
 * to the main handler after 600 ms, logs an analytics event and closes the popup. Any dismissal
 * runs the listener that restores full alpha.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.PopupWindow;

import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.services.BoostAccessibilityService;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

public final class AccessibilityPopup extends PopupWindow {
	private View contentView;
	private Button openButton;

	public AccessibilityPopup(final MainActivity activity) {
		this.contentView = LayoutInflater.from(activity).inflate(R.layout.main_open_accessible_desc, null);
		this.openButton = (Button) this.contentView.findViewById(R.id.openAccessButton);
		this.openButton.setOnClickListener(new View.OnClickListener() {
			public final void onClick(View v) {
				// The activity receives request code 213 in its result callback when the user
				// comes back from settings.
				activity.startActivityForResult(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), 213);
				BoostAccessibilityService.setStep(2);
				MainActivity.getMainHandler().sendEmptyMessageDelayed(7, 600L);
				UmengHelper.logEvent(activity, "Main_openAccessibilityActivity");
				AccessibilityPopup.this.dismiss();
			}
		});
		this.setOutsideTouchable(true);
		this.setBackgroundDrawable(new PaintDrawable());
		this.setContentView(this.contentView);
		this.setWidth(-1);
		this.setHeight(-2);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popup_to_open_accessibility_anim);
		// Gravity 80 is Gravity.BOTTOM, and the earlier -1 and -2 are MATCH_PARENT width and
		// WRAP_CONTENT height.
		this.showAtLocation((View) activity.findViewById(R.id.main_activity_layout), 80, 0, 0);
		if (activity instanceof Activity) {
			Window window = ((Activity) activity).getWindow();
			// Only the dismiss listener below undoes this dimming.
			window.getAttributes().alpha = 0.6F;
			window.setAttributes(window.getAttributes());
		}

		this.setOnDismissListener(new OnDismissListener() {
			public final void onDismiss() {
				Window window = activity.getWindow();
				window.getAttributes().alpha = 1.0F;
				window.setAttributes(window.getAttributes());
			}
		});
	}
}
