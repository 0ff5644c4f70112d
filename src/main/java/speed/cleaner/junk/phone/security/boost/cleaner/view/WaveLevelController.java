/*
 * Sets up WaveView animation toward the level in waveLevel. With hasBattery true, start builds one
 * AnimatorSet of animators played together: an endless 2.5 s wave shift, then either a level rise
 * or an amplitude swell, and a delayed amplitude fall. Otherwise start draws a still wave
 * directly. stop cancels the last set built.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

public final class WaveLevelController {
	public WaveView waveView;
	public float waveLevel;
	public AnimatorSet animatorSet;
	public Boolean hasBattery = true;

	public WaveLevelController(WaveView waveView) {
		this.waveView = waveView;
	}

	/**
	 * waveLevel is read here, so assign it before calling; it defaults to 0.
	 */
	public final void start(boolean isNeedShowIntro) {
		if (hasBattery) {
			ArrayList animators = new ArrayList();
			// ObjectAnimator finds WaveView setters by these property strings, such as
			// setWaveShiftRatio, so renaming a setter breaks the animation.
			ObjectAnimator animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0.0F, 1.0F);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setDuration(2500L);
			animator.setInterpolator(new LinearInterpolator());
			animators.add(animator);
			ObjectAnimator levelUpAnimator;
			if (isNeedShowIntro) {
				levelUpAnimator = ObjectAnimator.ofFloat(waveView, "waterLevelRatio", 0.0F, waveLevel);
				levelUpAnimator.setDuration(10000L);
				levelUpAnimator.setInterpolator(new DecelerateInterpolator());
				animators.add(levelUpAnimator);
			} else {
				waveView.setWaterLevelRatio(waveLevel);
				levelUpAnimator = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.0001F, 0.01F);
				levelUpAnimator.setDuration(3000L);
				levelUpAnimator.setInterpolator(new DecelerateInterpolator());
				animators.add(levelUpAnimator);
			}

			ObjectAnimator amplitudeDownAnimator = ObjectAnimator.ofFloat(waveView, "amplitudeRatio", 0.01F, 0.0001F);
			// Since all the animators play together, the delay counts from the start of the set,
			// and the fall ends 17 s in (14 + 3).
			amplitudeDownAnimator.setStartDelay(14000L);
			amplitudeDownAnimator.setDuration(3000L);
			amplitudeDownAnimator.setInterpolator(new DecelerateInterpolator());
			animators.add(amplitudeDownAnimator);
			animatorSet = new AnimatorSet();
			animatorSet.playTogether(animators);
		} else {
			waveView.setShowWave(true);
			// An amplitude of 1e-10 keeps the wave visible but flat. No AnimatorSet is built on
			// this path, so stop affects only a set from an earlier call.
			waveView.setAmplitudeRatio(1.0E-10F);
			waveView.setWaterLevelRatio(waveLevel);
		}

	}

	public final void stop() {
		if (animatorSet != null) {
			animatorSet.cancel();
		}

	}
}
