package com.facebook.a;

/**
 * Stand-in for the native-ad service's ad listener: a load's error, a load, a click.
 */
public interface d {
	void a(c error);

	void a(a_2 ad);

	void a();
}
