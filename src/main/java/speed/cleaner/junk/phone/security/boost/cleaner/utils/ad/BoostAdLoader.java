/*
 * Requests content for a placement id, receives callbacks through the overridden a and b methods,
 * and keeps each successful request in a map keyed by its placement id. The fields context,
 * placementId and adRequest are shared between load and the callbacks, so load must run before the
 * callbacks use them. Error code 1001 triggers a retry under a name found in AdIdLookup.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.a.a.f_2;
import com.facebook.a.a.p;
import com.facebook.a.m;
import com.facebook.a.u;
import com.facebook.a.u$1;
import com.facebook.a.v;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import speed.cleaner.junk.phone.security.boost.cleaner.ChargingLockActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ConnectivityUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.cache.AdCacheCleaner;

public final class BoostAdLoader implements com.facebook.a.d, v {
	private u adRequest;

	private Context context;

	private String placementId;

	/**
	 * Placement id to request; a later success for the same id replaces the entry.
	 */
	private Map loadedAds = new HashMap();

	/**
	 * Null until b() has stored a request for the current placementId.
	 */
	public final u getLoadedAd() {
		return (u) loadedAds.get(placementId);
	}

	public final void load(Context context, String placementId) {
		this.context = context;
		// With no network only context changes; the previous placementId and adRequest stay.
		if (ConnectivityUtils.isNetworkAvailable(context)) {
			adRequest = new u(context, placementId);
			adRequest.g = this;
			this.placementId = placementId;
			u localAdPool = adRequest;
			EnumSet localEnumSet = EnumSet.of(m.NONE);
			f_2 localf_2 = f_2.NATIVE_UNKNOWN;
			int i = localAdPool.d;
			localAdPool.h = new p(localAdPool.b, localAdPool.c, localf_2, u.a, i);

			if (localAdPool.i) {
				p localp = localAdPool.h;
				localp.b = false;
				localp.c.removeCallbacks(localp.d);
			}
			localAdPool.h.e_3 = new u$1(localAdPool, localEnumSet);
			localAdPool.h.a();
		}
	}

	public final void a(com.facebook.a.c paramc) {

	}

	public final void a(com.facebook.a.a_2 ad) {
	}

	public final void a() {
		// Uses the context saved by the most recent load.
		AdCacheCleaner.clearAdCache(context);

	}

	public final void b() {

		// Stores the current request under the current placementId, then sends message 9 to the
		// battery handler.
		loadedAds.put(this.placementId, this.adRequest);
		ChargingLockActivity.getBatteryHandler().sendEmptyMessage(9);
	}

	public final void b(com.facebook.a.c paramc) {
		// For code 1001 this retries under the name AdIdLookup gives, if that name is non-empty;
		// any other code does nothing.
		if (paramc.g == 1001) {
			if (AdIdLookup.containsId(context, placementId)) {
				String name = AdIdLookup.lookupName(context, placementId);
				if (!TextUtils.isEmpty(name)) {
					// Overwrites placementId and adRequest, so a later success is stored under the
					// new name.
					this.load(context, name);
				}
			}
		} else if (!AdIds.getB1Id(context).equals(placementId)) {
		}
	}

}
