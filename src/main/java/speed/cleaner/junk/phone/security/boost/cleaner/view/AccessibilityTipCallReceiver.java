/*
 * Passes any broadcast it receives to AccessibilityTipView.dismiss, which ignores repeats, so a
 * second call event after the tip is gone does nothing.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the tip on a call (phone state or outgoing call).
 */
public final class AccessibilityTipCallReceiver extends BroadcastReceiver {
    final AccessibilityTipView tipView;

    public AccessibilityTipCallReceiver(AccessibilityTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        tipView.dismiss();
    }
}
