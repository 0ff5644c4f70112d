package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;

/**
 * The overlay's close button: stops the boost.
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
    }
}
