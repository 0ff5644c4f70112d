/*
 * Advances the boost by one app per broadcast and drives the next step through the popup's
 * handler.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Counts each app BoostAccessibilityService reports stopped, then moves on to the next app, or
 * ends the boost after the last.
 */
public final class BoostAppKilledReceiver extends BroadcastReceiver {
    final BoostPopup popup;

    public BoostAppKilledReceiver(BoostPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        popup.killedCount++;
        // Percentage done as a float: 3 of 8 apps gives 37.5. totalCount must be above zero.
        popup.progress = popup.killedCount * 100f / popup.totalCount;
        popup.handler.sendEmptyMessage(1);
        popup.handler.sendEmptyMessage(popup.killedCount < popup.totalCount ? 3 : 4);
    }
}
