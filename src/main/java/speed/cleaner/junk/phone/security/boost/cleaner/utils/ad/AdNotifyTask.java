/*
 * Worker-thread job started by NativeAdListener when a P placement's native ad loads. It records
 * the notify-ad time, saves the ad's images and texts under "fbad_Notify", then posts notification
 * 2 built from the same ad and logs the push. Each image URL is fetched twice, once for the saved
 * data and once for the notification, so a slow network doubles the wait. The notification form
 * depends on the API level: reflection before 11, a plain builder from 11, and the big-picture
 * style from 16.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;

import speed.cleaner.junk.phone.security.boost.cleaner.NotifyAdActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.wtf.appinfo.AppContextWrapper;

// shows the loaded native ad as a notification

final class AdNotifyTask implements Runnable {
	/**
	 * The request whose ad and context this task reads. It is the same object the starting
	 * NativeAdListener holds.
	 */
	final NativeAdRequest loader;

	AdNotifyTask(NativeAdRequest loader) {
		this.loader = loader;
	}

	/**
	 * Looper.prepare gives this worker thread a Looper before the work starts; Looper.loop at the
	 * end runs what is queued on it, then returns, since the Looper is quit safely first.
	 */
	public final void run() {
		Looper.prepare();
		// The unwrapped context serves the time record, the notification and the log event.
		// AdData.save below still receives loader.context as it is, wrapper included.
		Context localContext = loader.context;
		if ((loader.context instanceof AppContextWrapper)) {
			localContext = ((AppContextWrapper)loader.context).wrappedContext;
		}
		// Recorded before any download, so the time is stored even when no notification is posted.
		ActionTimeTracker.recordNotifyAdTime(localContext);
		AdData data = new AdData();
		// A failed download leaves largeImage or smallImage null in the saved data. The texts are
		// stored either way.
		Bitmap bitmap1 = ImageUtils.downloadBitmap(loader.nativeAd.e().a);
		if (bitmap1 != null) {
			data.largeImage = ImageUtils.bitmapToBytes(bitmap1);
		}
		Bitmap bitmap2 = ImageUtils.downloadBitmap(loader.nativeAd.d().a);
		if (bitmap2 != null) {
			data.smallImage = ImageUtils.bitmapToBytes(bitmap2);
		}
		data.title = loader.nativeAd.f();
		data.description = loader.nativeAd.g();
		data.callToAction = loader.nativeAd.h();
		AdData.save(loader.context, data, "fbad_Notify");
		// The texts are read again for the notification. Only content gets the fallback below, so
		// a null title stays null in the ticker and the content title.
		String title = loader.nativeAd.f();
		String content = loader.nativeAd.g();
		String largeImageUrl = loader.nativeAd.e().a;
		String smallImageUrl = loader.nativeAd.d().a;
		// A null or blank description is replaced by the title, so the text line is not left
		// empty.
		if ((content == null) || (content.trim().equals(""))) {
			content = title;
		}
		// The same URLs are downloaded a second time. The saved bytes and the posted bitmaps
		// therefore come from separate requests, and one can succeed while the other fails.
		bitmap1 = ImageUtils.downloadBitmap(largeImageUrl);
		bitmap2 = ImageUtils.downloadBitmap(smallImageUrl);
		// Nothing is posted unless the large image downloaded; the pushed event below is logged
		// either way.
		if (bitmap1 != null) {
			Context appContext = localContext;
			if ((appContext instanceof AppContextWrapper)) {
				appContext = ((AppContextWrapper)appContext).wrappedContext;
			}
			Notification notification;
			// Before API 11 there is no Notification.Builder; setLatestEventInfo is called by
			// reflection so it is not bound at compile time. Any reflection failure is printed and
			// nothing is posted.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				// The intent can be sent only once.
				PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, new Intent(appContext, NotifyAdActivity.class), PendingIntent.FLAG_ONE_SHOT);
				notification = new Notification();
				notification.icon = R.drawable.notify_ad_small_icon;
				notification.when = System.currentTimeMillis();
				// A tap dismisses the notification.
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notification.tickerText = title;
				try {
					// setLatestEventInfo takes the context, title, content and intent. If it
					// throws, the throw arrives as InvocationTargetException, and the notify call
					// after it is skipped.
					notification.getClass().getMethod("setLatestEventInfo", new Class[] { Context.class, CharSequence.class, CharSequence.class, PendingIntent.class }).invoke(notification, new Object[] { appContext, title, content, pendingIntent });
					((NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			} else {
				NotificationManager notificationManager = (NotificationManager)appContext.getSystemService(Context.NOTIFICATION_SERVICE);
				// Both API branches build the same one-shot intent for NotifyAdActivity with
				// request code 0.
				PendingIntent localPendingIntent = PendingIntent.getActivity(appContext, 0, new Intent(appContext, NotifyAdActivity.class), PendingIntent.FLAG_ONE_SHOT);
				Notification.Builder builder = new Notification.Builder(appContext);
				builder.setSmallIcon(R.drawable.notify_ad_small_icon).setTicker(title);
				// The small image is the large icon; the large image appears only in the
				// big-picture style.
				builder.setLargeIcon(bitmap2);
				builder.setContentTitle(title);
				builder.setContentText(content);
				// getNotification is the older name for build(). This plain form is what API 11 to
				// 15 post.
				notification = builder.getNotification();
				// From API 16 the big-picture style replaces the plain notification; its build()
				// builds through the attached builder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle();
					bigPictureStyle.bigPicture(bitmap1);
					bigPictureStyle.setBigContentTitle(title);
					bigPictureStyle.setSummaryText(content);
					builder.setStyle(bigPictureStyle);
					builder.setWhen(System.currentTimeMillis());
					notification = bigPictureStyle.build();
				}
				// Set after building so they apply to both notification forms. Id 2 is the id
				// AdBannerListener cancels, and a new post replaces the previous one.
				notification.contentIntent = localPendingIntent;
				notification.flags = Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(2, notification);
			}
		}
		UmengHelper.logEvent(localContext, "ad_NotifyAdPushed");
		Looper.myLooper().quitSafely();
		Looper.loop();
	}
}
