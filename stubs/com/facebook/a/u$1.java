package com.facebook.a;

import java.util.EnumSet;

/**
 * Stand-in for the native-ad service's ads-manager load listener: keeps each loaded ad in the
 * manager's list and tells the manager's listener.
 */
public final class u$1 implements d {
	private final u manager;

	/**
	 * The media cache flags are not used: nothing is cached here.
	 */
	public u$1(u manager, EnumSet flags) {
		this.manager = manager;
	}

	@Override
	public final void a(c error) {
		manager.g.b(error);
	}

	@Override
	public final void a(a_2 ad) {
		manager.e.add((k) ad);
		manager.g.b();
	}

	@Override
	public final void a() {
	}
}
