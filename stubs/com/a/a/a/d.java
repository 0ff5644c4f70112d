package com.a.a.a;

/**
 * Stand-in for the shrunk toast-popup library's show animations.
 */
public enum d {
	b
}
