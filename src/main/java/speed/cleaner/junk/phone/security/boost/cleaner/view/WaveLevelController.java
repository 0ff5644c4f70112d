package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

/**
 * Drives WaveView animations from waveLevel and hasBattery.
 */
public final class WaveLevelController {
	public WaveView waveView;
	public float waveLevel;
	public com.b.a.d animatorSet;
	/**
	 * A Boolean is unboxed in start(), so setting it to null makes start() throw.
	 */
	public Boolean hasBattery = true;

	public WaveLevelController(WaveView waveView) {
		this.waveView = waveView;
	}

	/**
	 * With isNeedShowIntro, the water level runs up from 0 to waveLevel. Without it, the level is
	 * set at once and only the amplitude values 0.0001 to 0.01 are added. Both paths add the later
	 * step back down to 0.0001.
	 */
	public final void start(boolean isNeedShowIntro) {
		if (hasBattery) {
			ArrayList animators = new ArrayList();
			com.b.a.r animator = com.b.a.r.a(waveView, "waveShiftRatio", new float[] { 0.0F, 1.0F });
			animator.h = -1;
			animator.a(2500L);
			animator.i = new LinearInterpolator();
			animators.add(animator);
			new StringBuilder("wave level is ").append(waveLevel);
			com.b.a.r levelUpAnimator;
			if (isNeedShowIntro) {
				levelUpAnimator = com.b.a.r.a(waveView, "waterLevelRatio", new float[] { 0.0F, waveLevel });
				levelUpAnimator.a(10000L);
				levelUpAnimator.i = new DecelerateInterpolator();
				animators.add(levelUpAnimator);
			} else {
				waveView.setWaterLevelRatio(waveLevel);
				levelUpAnimator = com.b.a.r.a(waveView, "amplitudeRatio", new float[] { 0.0001F, 0.01F });
				levelUpAnimator.a(3000L);
				levelUpAnimator.i = new DecelerateInterpolator();
				animators.add(levelUpAnimator);
			}

			com.b.a.r amplitudeDownAnimator = com.b.a.r.a(waveView, "amplitudeRatio", new float[] { 0.01F, 0.0001F });
			amplitudeDownAnimator.g = 14000L;
			amplitudeDownAnimator.a(3000L);
			amplitudeDownAnimator.i = new DecelerateInterpolator();
			animators.add(amplitudeDownAnimator);
			animatorSet = new com.b.a.d();
			animatorSet.a(animators);
		} else {
			new StringBuilder("no battey wave level is ").append(waveLevel);
			waveView.setShowWave(true);
			waveView.setAmplitudeRatio(1.0E-10F);
			waveView.setWaterLevelRatio(waveLevel);
			new StringBuilder("wave Amplitude is ").append(waveView.getAmplitudeRatio());
		}

	}

	/**
	 * animatorSet is null before start() and after a start() without a battery, so the null check
	 * is required.
	 */
	public final void stop() {
		if (animatorSet != null) {
			animatorSet.c();
		}

	}
}
