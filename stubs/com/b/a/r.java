package com.b.a;

import android.animation.ObjectAnimator;

/**
 * Stand-in for the shrunk animation library's property animator: hands on to
 * android.animation.ObjectAnimator, which calls the target's setter for the property.
 */
public final class r extends x {
	r(ObjectAnimator animator) {
		super(animator);
	}

	public static r a(Object target, String property, float[] values) {
		return new r(ObjectAnimator.ofFloat(target, property, values));
	}

	public final void a(long duration) {
		animator.setDuration(duration);
	}
}
