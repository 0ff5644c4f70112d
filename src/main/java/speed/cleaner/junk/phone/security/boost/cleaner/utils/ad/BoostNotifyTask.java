/*
 * Worker-thread job started by NativeAdListener when a Pr placement's ad loads. The unwrapped
 * context serves the time record, the push and the log, while AdData.save receives loader.context
 * unchanged. The push itself is PushHelper.sendPush, a fixed-text notification with id 1 that
 * carries nothing from the ad.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.graphics.Bitmap;
import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo.AppContextWrapper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.push.PushHelper;

// saves the boost ad and pushes the boost notification

final class BoostNotifyTask implements Runnable {
	final NativeAdRequest loader;
	/**
	 * Always false here, so the ad data is always saved before the push.
	 */
	final boolean skipBoostNotify;

	BoostNotifyTask(NativeAdRequest loader) {
		this.loader = loader;
		skipBoostNotify = false;
	}

	/**
	 * Records the clean-notify time, saves the ad as "fbad_NotifyBoost", then sends the push and
	 * logs it; no notification is built here. Runs on a worker thread because of the image
	 * downloads.
	 */
	public final void run() {
		Context context = loader.context;
		if ((loader.context instanceof AppContextWrapper)) {
			context = ((AppContextWrapper)loader.context).wrappedContext;
		}
		ActionTimeTracker.recordNotifyCleanTime(context);
		if (!skipBoostNotify) {
			AdData data = new AdData();
			// A failed download leaves that image field null. The texts are still saved.
			Bitmap bitmap1 = ImageUtils.downloadBitmap(loader.nativeAd.e().a);
			if (bitmap1 != null) {
				data.largeImage = ImageUtils.bitmapToBytes(bitmap1);
			}
			Bitmap bitmap2 = ImageUtils.downloadBitmap(this.loader.nativeAd.d().a);
			if (bitmap2 != null) {
				data.smallImage = ImageUtils.bitmapToBytes(bitmap2);
			}
			data.title = loader.nativeAd.f();
			data.description = loader.nativeAd.g();
			data.callToAction = loader.nativeAd.h();
			AdData.save(loader.context, data, "fbad_NotifyBoost");
		}
		// The push is sent only after both downloads and the save finish, so a slow network delays
		// the notification.
		PushHelper.sendPush(context);
		UmengHelper.logEvent(context, "ad_NotifyBoostPushed");
	}
}
