package com.facebook.a;

/**
 * Stand-in for the native-ad service's ads-manager listener: ads loaded, or an error.
 */
public interface v {
	void b();

	void b(c error);
}
