package com.a.a.a;

/**
 * Stand-in for the shrunk toast-popup library's styles.
 */
public enum g {
	a
}
