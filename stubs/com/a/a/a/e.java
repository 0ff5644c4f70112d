package com.a.a.a;

/**
 * Stand-in for the shrunk toast-popup library's icon positions.
 */
public final class e {
	public static final int a = 1;
	public static final int b = 2;
	public static final int c = 3;
	public static final int d = 4;
}
