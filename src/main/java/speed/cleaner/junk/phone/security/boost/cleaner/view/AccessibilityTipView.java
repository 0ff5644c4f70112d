/*
 * Holds the overlay state that the three closers share, and dismiss tears it all down in one
 * place. contentView also serves as the shown flag: it is cleared right after removeView, so a
 * second closer returns before unregistering the receiver or cancelling the timer again. All
 * fields must be set before the first dismiss.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import java.util.Timer;

/**
 * The tip shown over the accessibility settings (MainHandler, message 7 fills it). It closes on
 * its close button ($1), on a call ($2) or after 10 s ($3).
 */
public final class AccessibilityTipView {
    public Context context;
    public WindowManager windowManager;
    public View contentView;
    public BroadcastReceiver receiver;
    public Timer timer;

    /** Removes the tip, its receiver and its timer; later calls do nothing. */
    public void dismiss() {
        if (contentView == null) {
            return;
        }
        windowManager.removeView(contentView);
        contentView = null;
        context.unregisterReceiver(receiver);
        timer.cancel();
    }
}
