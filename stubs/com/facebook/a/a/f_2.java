package com.facebook.a.a;

/**
 * Stand-in for the native-ad service's ad types.
 */
public enum f_2 {
	NATIVE_UNKNOWN
}
