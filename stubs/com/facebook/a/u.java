package com.facebook.a;

import android.content.Context;

import com.facebook.a.a.p;

import java.util.ArrayList;

/**
 * Stand-in for the native-ad service's ads manager: the ads loaded for one placement, handed out
 * in turn by its callers.
 */
public final class u {
	/**
	 * The placement type its loader asks for.
	 */
	public static final String a = "native";
	public final Context b;
	public final String c;
	/**
	 * How many ads to ask for.
	 */
	public int d = 1;
	public final ArrayList<k> e = new ArrayList<k>();
	/**
	 * The index of the next ad to hand out.
	 */
	public int f;
	public v g;
	public p h;
	/**
	 * Set by the callers when a loader's refresh must stop.
	 */
	public boolean i;

	public u(Context context, String placementId) {
		b = context;
		c = placementId;
	}
}
