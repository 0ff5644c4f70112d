package com.a.a.a.a;

import com.a.a.a.f;

/**
 * Stand-in for the shrunk toast-popup library's dismiss wrapper: a tag and the listener it holds.
 */
public final class a_2 {
	public final f a;

	public a_2(String tag, f listener) {
		a = listener;
	}
}
