/*
 * Worker-thread job started by NativeAdListener when an R placement's ad loads. It reads the ad
 * and context through the listener's loader and writes them with AdData.save under
 * "fbad_BoostResult", which AdCacheCleaner deletes after any ad click. Nothing here posts or shows
 * anything.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.graphics.Bitmap;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;

final class BoostAdSaveTask implements Runnable {
	/**
	 * Only its loader is used: the ad supplies the images and texts, and the context is used for
	 * saving.
	 */
	final NativeAdListener listener;
	BoostAdSaveTask(NativeAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs on a worker thread because it downloads both images. A failed download leaves that
	 * image field null; the texts are stored regardless before saving to "fbad_BoostResult".
	 */
	public final void run() {
		AdData data = new AdData();
		Bitmap bitmap1 = ImageUtils.downloadBitmap(listener.loader.nativeAd.e().a);
		if (bitmap1 != null) {
			data.largeImage = ImageUtils.bitmapToBytes(bitmap1);
		}
		Bitmap bitmap2 = ImageUtils.downloadBitmap(listener.loader.nativeAd.d().a);
		if (bitmap2 != null) {
			data.smallImage = ImageUtils.bitmapToBytes(bitmap2);
		}
		data.title = listener.loader.nativeAd.f();
		data.description = listener.loader.nativeAd.g();
		data.callToAction = listener.loader.nativeAd.h();
		AdData.save(listener.loader.context, data, "fbad_BoostResult");
	}
}
