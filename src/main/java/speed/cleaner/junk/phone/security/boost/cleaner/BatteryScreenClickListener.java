/*
 * Handles a MainActivity button that acts only while CleanerPrefs reports the charging locker
 * disabled. In that case it clears the flag, shows the "on" summary text, hides the button and
 * confirms with a short toast. A click in any other state does nothing.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;
import android.widget.Toast;

import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ToastHelper;

final class BatteryScreenClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    BatteryScreenClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        if (CleanerPrefs.isChargingLockerDisabled(activity.getApplicationContext()))
        {
            CleanerPrefs.setChargingLockerDisabled(activity.getApplicationContext(), false);
            activity.batteryText.setText(R.string.result_screen_save_on_summery);
            activity.batteryButton.setVisibility(View.GONE);
            ToastHelper.makeText(activity.getApplicationContext(), R.string.result_screen_save_on_summery, Toast.LENGTH_SHORT).show();
        }
    }
}
