/*
 * Caches a row's two TextViews so recycled rows skip findViewById, and keeps the adapter that
 * created it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.widget.TextView;

final class ChargingLockViewHolder {
	TextView labelText;
	TextView endText;

	final ChargingLockAdapter adapter;

	ChargingLockViewHolder(ChargingLockAdapter adapter) {
		this.adapter = adapter;
	}

}
