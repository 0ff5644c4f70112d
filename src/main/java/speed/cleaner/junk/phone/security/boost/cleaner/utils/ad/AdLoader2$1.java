package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.ConnectivityUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.NotificationUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.NotificationUtils$1;

final class AdLoader2$1 extends com.google.android.gms.ads.a_2 {
	final AdLoader2 loader;
	final Context context;

	AdLoader2$1(AdLoader2 paramAdLoader2, Context paramContext) {
		loader = paramAdLoader2;
		context = paramContext;
	}

	/**
	 * Only when the network is available, cancels notification id 2 and then runs
	 * NotificationUtils$1 on its own thread, off the calling thread.
	 */
	@Override
	public final void a() {
		super.a();
		Context localContext = context;
		if (ConnectivityUtils.isNetworkAvailable(localContext)) {
			NotificationUtils.cancelNotification(localContext, 2);
			new Thread(new NotificationUtils$1(localContext)).start();
		}
	}


	public final void a(int paramInt) {
		super.a(paramInt);
	}

}
