package com.a.a.a;

import android.view.View;

/**
 * Stand-in for the shrunk toast-popup library's dismiss listener: told with the popup's view.
 */
public interface f {
	void a(View view);
}
