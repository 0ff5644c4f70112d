/*
 * Reacts only to close-system-dialogs broadcasts with the home-key reason; any other reason, or
 * none, is ignored. Setting stopped before dismissPopup skips the result screen.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stops the boost when the home key is pressed (ACTION_CLOSE_SYSTEM_DIALOGS, reason "homekey").
 */
public final class BoostSystemDialogReceiver extends BroadcastReceiver {
    final BoostPopup popup;
    final Context context;

    public BoostSystemDialogReceiver(BoostPopup popup, Context context) {
        this.popup = popup;
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("homekey".equals(intent.getStringExtra("reason"))) {
            popup.stopped = true;
            popup.dismissPopup();
        }
    }
}
