/*
 * Applies progress messages to a BoostPopup on the Looper of the thread that built the handler.
 * The popup is held weakly, so queued messages do nothing once it is gone. Messages 1, 3 and 4
 * redraw the percentage text, refresh progress and dismiss the popup; other codes are ignored.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

final class ProgressUpdateHandler extends Handler {
	private WeakReference popupRef;

	public ProgressUpdateHandler(BoostPopup popup) {
		this.popupRef = new WeakReference(popup);
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.popupRef != null) {
			BoostPopup popup = (BoostPopup) this.popupRef.get();
			if (popup == null) {
				return;
			}
			switch (msg.what) {
			case 1:
				if (popup.progressText != null && popup.progressLayout != null) {
					// The pattern "##0" prints no decimals, so a progress of 42.6 is shown as the
					// string resource text followed by "43 %".
					String progressLabel = popup.context.getString(R.string.notification_working_hard_to_clean)
							+ (new DecimalFormat("##0")).format(popup.progress) + " %";
					popup.progressText.setText(progressLabel);
				}
				break;
			case 3:
				BoostPopup.refreshProgress(popup);
				break;
			case 4:
				popup.dismissPopup();
			}

		}
	}
}
