package com.b.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the shrunk animation library's animator set: plays its animators together.
 */
public final class d {
	private final ArrayList<x> animators = new ArrayList<x>();

	public final void a(List<? extends x> list) {
		animators.addAll(list);
	}

	public final void a() {
		for (x animator : animators) {
			animator.a();
		}
	}

	public final void c() {
		for (x animator : animators) {
			animator.c();
		}
	}
}
