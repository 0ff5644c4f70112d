/*
 * Starts the rotation animation on QuickBoostActivity's light image when a message with what 1
 * arrives, using the activity's shared rotationAnimation object.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.os.Message;

/**
 * Message 1 starts the rotation; every other message is ignored.
 */
final class RotationHandler extends Handler {
    final QuickBoostActivity activity;

    RotationHandler(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // The base Handler method does nothing here; the switch alone decides.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Clearing first makes a repeated message restart the rotation from the beginning.
                this.activity.cleanLightImage.clearAnimation();
                // The same Animation object is reused on every start, so every run has its
                // settings.
                this.activity.cleanLightImage.startAnimation(this.activity.rotationAnimation);
                return;
            default:
                return;
        }
    }
}
