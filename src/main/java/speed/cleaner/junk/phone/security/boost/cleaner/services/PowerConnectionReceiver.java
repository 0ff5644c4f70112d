/*
 * Reacts to the three broadcasts that LockScreenService registers for. Two separate checks run on
 * each: whether to open the locker screen, and whether to forward the event to an existing
 * locker's handler.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import speed.cleaner.junk.phone.security.boost.cleaner.ChargingLockActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.b.BatteryUtil;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;

/**
 * With power in (connected, or screen on while charging), the locker not disabled and not already
 * showing, opens ChargingLockActivity in a new task. While the locker exists, tells its lock
 * handler 1 on connect and 2 on disconnect.
 */
final class PowerConnectionReceiver extends BroadcastReceiver {
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// && binds tighter than ||, so power connected counts on its own while screen on counts
		// only when charging; screen on while unplugged gives false.
		boolean powerIn = Intent.ACTION_POWER_CONNECTED.equals(action)
				|| Intent.ACTION_SCREEN_ON.equals(action) && BatteryUtil.isCharging(context);
		if (powerIn && !CleanerPrefs.isChargingLockerDisabled(context) && ChargingLockActivity.isLockerActive()) {
			Intent lock = new Intent(context, ChargingLockActivity.class);
			// A receiver has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to
			// start an activity from it.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(lock);
		}
		// A null handler means there is nothing to update; screen on is never forwarded, only
		// connect and disconnect.
		Handler handler = ChargingLockActivity.getLockHandler();
		if (handler != null) {
			if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
				handler.sendEmptyMessage(1);
			} else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)) {
				handler.sendEmptyMessage(2);
			}
		}
	}
}
