package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.widget.TextView;

/**
 * Caches the two text views of one charging-lock row.
 */
final class ChargingLockViewHolder {
	TextView labelText;
	TextView endText;

	final ChargingLockAdapter adapter;

	private ChargingLockViewHolder(ChargingLockAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte argument only selects this constructor. Its value is ignored.
	 */
	ChargingLockViewHolder(ChargingLockAdapter adapter, byte unused) {
		this(adapter);
	}

}
