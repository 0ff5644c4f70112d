/*
 * Sets the activity window's alpha back to 1.0 when the settings popup closes; the attributes are
 * written back with setAttributes because changing the returned object alone does not update the
 * window.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Restores the activity window to full opacity when the settings popup closes, so any dimming does
 * not persist.
 */
public final class MoreSettingDismissListener implements PopupWindow.OnDismissListener {
	final MoreSettingPopup popup;
	final Activity activity;

	public MoreSettingDismissListener(MoreSettingPopup popup, Activity activity) {
		this.popup = popup;
		this.activity = activity;
	}

	public final void onDismiss() {
		Window window = this.activity.getWindow();
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 1.0F;
		window.setAttributes(attributes);
	}
}
