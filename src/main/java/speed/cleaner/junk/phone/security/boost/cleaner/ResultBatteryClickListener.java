/*
 * Turns the charging locker back on from the boost result screen. The shared CleanerPrefs flag is
 * the only state it reads and writes, and the activity's battery views are updated to match.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;
import android.widget.Toast;

import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ToastHelper;

/**
 * Battery-tip button: re-enables the charging locker, hides the button, updates the tip and
 * confirms with a toast.
 */
final class ResultBatteryClickListener implements View.OnClickListener {
	final BoostResultActivity activity;

	ResultBatteryClickListener(BoostResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// No effect once the locker is enabled, so a repeat tap changes nothing.
		if (CleanerPrefs.isChargingLockerDisabled(activity.getApplicationContext())) {
            CleanerPrefs.setChargingLockerDisabled(activity.getApplicationContext(), false);
            // The button and tip change only inside the check, so they always agree with the
            // stored flag.
            activity.batteryButton.setVisibility(View.GONE);
            // The tip text and the toast use the same string resource, so both say the same thing.
            activity.batteryTipText.setText(R.string.result_screen_save_on_summery);
            // ToastHelper only builds the toast; show() must be called here or nothing appears.
            ToastHelper.makeText(activity.getApplicationContext(), R.string.result_screen_save_on_summery, Toast.LENGTH_SHORT).show();
        }
	}

}
