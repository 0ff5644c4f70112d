/*
 * Ends the boost at the user's request. Setting stopped before dismissPopup makes it skip the
 * clean-time record and the result screen.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * The overlay's close button: stops the boost and makes the main screen's boost button usable
 * again, since a close before the first details page opens leaves that screen unpaused.
 */
public final class BoostCloseListener implements View.OnClickListener {
    final BoostPopup popup;
    final MainActivity activity;

    public BoostCloseListener(BoostPopup popup, MainActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        popup.stopped = true;
        popup.dismissPopup();
        // Runs even when dismissPopup returned early because this popup was no longer current.
        activity.findViewById(R.id.water_button).setEnabled(true);
    }
}
