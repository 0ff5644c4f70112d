/*
 * Listens to the banner ad for the ad notification and, when it loads, hands off to
 * AdBannerNotifyTask. The loader and context fields hold what was given at construction.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ConnectivityUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.NotificationUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.AdBannerNotifyTask;

final class AdBannerListener extends AdListener {
	final NativeAdRequest loader;
	final Context context;

	AdBannerListener(NativeAdRequest loader, Context context) {
		this.loader = loader;
		this.context = context;
	}

	/**
	 * Only when the network is available, cancels notification id 2 and then runs
	 * AdBannerNotifyTask on its own thread, off the calling thread.
	 */
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		// With no network the load is ignored and nothing is posted.
		if (ConnectivityUtils.isNetworkAvailable(context)) {
			// Cancelling first clears any shown ad notification before the new one is posted.
			NotificationUtils.cancelNotification(context, 2);
			new Thread(new AdBannerNotifyTask(context)).start();
		}
	}
}
