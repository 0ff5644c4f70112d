/*
 * Per-frame update for a ValueAnimator that drives both progressView's percent and the text, which
 * reads like "42%".
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import com.nineoldandroids.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MainActivity activity;

    ProgressUpdateListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The cast throws unless the animator produces Integer values.
        activity.progressView.setPercent(((Integer)animation.getAnimatedValue()).intValue());
        activity.percentText.setText((new StringBuilder()).append(animation.getAnimatedValue().toString()).append("%").toString());
    }
}
