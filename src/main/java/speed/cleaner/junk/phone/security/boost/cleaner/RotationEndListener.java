/*
 * Ends QuickBoostActivity's rotation and sends the outcome to one of two handlers on the activity.
 * The shared animationEnded flag guards the work, and cleanedSize must already hold the captured
 * size when the animation ends, since it is read here.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Message;
import android.view.View;
import android.view.animation.Animation;

import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;

/**
 * Decides the result once the rotation finishes.
 */
final class RotationEndListener implements Animation.AnimationListener {
    final QuickBoostActivity activity;

    RotationEndListener(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Runs the end handling only once, and not after a key press has already closed the
        // screen.
        if (!this.activity.animationEnded) {
            this.activity.animationEnded = true;
            this.activity.cleanLightImage.clearAnimation();
            // Hides the animation views so only the popup remains visible.
            this.activity.cleanLightImage.setVisibility(View.INVISIBLE);
            this.activity.animLayout.setVisibility(View.INVISIBLE);
            this.activity.rootLayout.setVisibility(View.INVISIBLE);
            // A finishing activity gets no message, so no popup is posted to a screen that is
            // closing.
            if (!this.activity.isFinishing()) {
                // Records the time and reports the captured size only when this check passes.
                // Otherwise the nothing-to-clean popup is shown.
                if (MemoryBoostChecker.isCleanTimeExpired(this.activity)) {
                    MemoryBoostChecker.recordCleanTime(this.activity.getApplicationContext());
                    // The size goes in message.obj, with what left at its default of 0.
                    Message message = new Message();
                    message.obj = this.activity.cleanedSize;
                    this.activity.cleanedHandler.sendMessage(message);
                    // Returning here keeps the nothing-to-clean message from also being sent.
                    return;
                }
                // This message carries no data; what 0 is all it has.
                this.activity.nothingToCleanHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
