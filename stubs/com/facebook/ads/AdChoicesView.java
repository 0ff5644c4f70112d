package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the native-ad service's "ad choices" mark: a small "Ad" label.
 */
public class AdChoicesView extends TextView {
	public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
		super(context);
		// The ad and the expandable flag are ignored here, while the SDK's view shows the
		// AdChoices icon for that ad.
		setText("Ad");
		setTextSize(10.0F);
	}
}
