package com.b.a;

import android.animation.ValueAnimator;

import java.util.ArrayList;

/**
 * Stand-in for the shrunk animation library's value animator: hands on to
 * android.animation.ValueAnimator.
 */
public class x {
	final ValueAnimator animator;

	/**
	 * Start delay in ms, applied when started.
	 */
	public long g;

	/**
	 * Repeat count, applied when started; -1 repeats forever.
	 */
	public int h;

	/**
	 * Interpolator, applied when started; null keeps the platform's.
	 */
	public android.view.animation.Interpolator i;

	/**
	 * Frame listeners; null until the caller makes the list.
	 */
	public ArrayList<z> j;

	x(ValueAnimator animator) {
		this.animator = animator;
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				if (j != null) {
					for (z listener : new ArrayList<z>(j)) {
						listener.a(x.this);
					}
				}
			}
		});
	}

	public static x b(int[] values) {
		return new x(ValueAnimator.ofInt(values));
	}

	public final void b(long duration) {
		animator.setDuration(duration);
	}

	public final void a() {
		animator.setStartDelay(g);
		animator.setRepeatCount(h);
		if (i != null) {
			animator.setInterpolator(i);
		}
		animator.start();
	}

	public final void c() {
		animator.cancel();
	}

	public final Object g() {
		return animator.getAnimatedValue();
	}
}
