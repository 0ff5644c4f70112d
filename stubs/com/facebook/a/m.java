package com.facebook.a;

/**
 * Stand-in for the native-ad service's media cache flags; nothing is cached here.
 */
public enum m {
	NONE
}
