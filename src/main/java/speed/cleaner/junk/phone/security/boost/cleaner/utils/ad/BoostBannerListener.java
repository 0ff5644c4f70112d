/*
 * Banner listener given to AdManager.preloadAd for the "pr" slot. When that banner loads and the
 * network is up, it clears notification 1 and starts BoostBannerNotifyTask on a new thread. Load
 * failures fall through to AdListener's default.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ConnectivityUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.NotificationUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.BoostBannerNotifyTask;

final class BoostBannerListener extends AdListener {
	final NativeAdRequest loader;
	final Context context;

	BoostBannerListener(NativeAdRequest loader, Context context) {
		this.loader = loader;
		this.context = context;
	}

	/**
	 * Used for the "pr" preloads from NativeAdListener. Only with network, cancels notification id 1,
	 * then runs BoostBannerNotifyTask on its own thread.
	 */
	@Override
	public final void onAdLoaded() {
		super.onAdLoaded();
		if (ConnectivityUtils.isNetworkAvailable(context)) {
			NotificationUtils.cancelNotification(context, 1);
			// BannerSlot has already put the loaded, unattached banner into AdManager.banners
			// before this runs, so a later showAd for "pr" picks it up.
			new Thread(new BoostBannerNotifyTask(context)).start();
		}
	}
}
