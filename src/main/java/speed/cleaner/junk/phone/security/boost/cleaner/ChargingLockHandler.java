/*
 * Turns messages 1 and 2 into calls to updateChargeState on a weakly held ChargingLockActivity,
 * passing the current static battery level with true for 1 and false for 2. Other codes, and any
 * message after the activity is collected, are ignored; no visibility check is made.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ChargingLockHandler extends Handler {
    private WeakReference activityRef;

    public ChargingLockHandler(ChargingLockActivity charginglockactivity)
    {
        activityRef = new WeakReference<>(charginglockactivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (activityRef != null)
        {
            ChargingLockActivity charginglockactivity = (ChargingLockActivity)activityRef.get();
            // The activity may already be collected while messages are still queued.
            if (charginglockactivity == null)
            {
                return;
            }
            switch (message.what)
            {
            case 1:
                charginglockactivity.updateChargeState(ChargingLockActivity.getBatteryLevel(), true);
                return;

            case 2:
                charginglockactivity.updateChargeState(ChargingLockActivity.getBatteryLevel(), false);
                return;

            default:
                return;
            }
        }
    }
}
