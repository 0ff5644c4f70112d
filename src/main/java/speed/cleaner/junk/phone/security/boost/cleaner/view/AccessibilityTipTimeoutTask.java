/*
 * Carries the Timer's background thread over to the main thread: it reposts itself to a Handler on
 * the main looper, and the second run, now on the main thread, performs the dismiss that touches
 * the window.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * Closes the tip when its time is up; run on the Timer's thread, it hands itself to the main
 * thread first.
 */
public final class AccessibilityTipTimeoutTask extends TimerTask {
    final AccessibilityTipView tipView;

    public AccessibilityTipTimeoutTask(AccessibilityTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this);
            return;
        }
        tipView.dismiss();
    }
}
