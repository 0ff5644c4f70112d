/*
 * Cleans up after MainActivity's rocket animation: when it ends, the rocket view is taken out of
 * the main layout and the tip popup is dismissed. The start and repeat callbacks do nothing.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.animation.Animation;

final class RocketAnimationListener
    implements android.view.animation.Animation.AnimationListener {
    final MainActivity activity;

    RocketAnimationListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // A null rocketIcon skips both steps, so the popup also stays up.
        if (activity.rocketIcon != null)
        {
            activity.mainLayout.removeView(activity.rocketIcon);
            activity.dismissTipPopup();
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
