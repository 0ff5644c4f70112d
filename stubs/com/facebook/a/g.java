package com.facebook.a;

/**
 * Stand-in for the native-ad service's impression listener.
 */
public interface g {
	void a();
}
