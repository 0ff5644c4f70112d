/*
 * Links the UFO animation to the kill loop: when the animation ends it looks up the progress
 * views, shows them and queues two messages on the popup's ProgressUpdateHandler.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * When the overlay's UFO animation ends, shows the progress and starts stopping the apps.
 */
public final class BoostAnimationListener implements Animation.AnimationListener {
    final BoostPopup popup;
    final MainActivity activity;

    public BoostAnimationListener(BoostPopup popup, MainActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // A boost closed during the animation has set stopped, so nothing starts for an overlay
        // that is already gone.
        if (popup.stopped) {
            return;
        }
        popup.progressLayout = popup.rootView.findViewById(R.id.progressLayout);
        popup.progressText = (TextView) popup.rootView.findViewById(R.id.progressText);
        popup.progressLayout.setVisibility(View.VISIBLE);
        // Messages 1 and 3 are queued in that order; BoostAppKilledReceiver sends the same pair
        // after each stopped app.
        popup.handler.sendEmptyMessage(1);
        popup.handler.sendEmptyMessage(3);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
