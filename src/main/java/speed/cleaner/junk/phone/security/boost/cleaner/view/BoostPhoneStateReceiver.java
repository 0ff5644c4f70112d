/*
 * Aborts the boost on interruptions: screen off, or any phone state other than idle, so both
 * ringing and off hook count. Setting stopped first keeps dismissPopup from recording a clean or
 * opening the result screen.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;

/**
 * Stops the boost on a call (ringing or off hook) or when the screen goes off.
 */
public final class BoostPhoneStateReceiver extends BroadcastReceiver {
    final BoostPopup popup;
    final MainActivity activity;

    public BoostPhoneStateReceiver(BoostPopup popup, MainActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A phone-state intent without the state extra gives null, which is not idle, so it also
        // stops the boost.
        if (Intent.ACTION_SCREEN_OFF.equals(action) || (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)
                && !TelephonyManager.EXTRA_STATE_IDLE.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))) {
            popup.stopped = true;
            popup.dismissPopup();
        }
    }
}
