/*
 * Bound to one IgnoreListActivity. Its selectedPackages and whiteListPackages are dropped with it,
 * and nothing is sent to MainActivity's handler.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

/**
 * Back button: finishes without saving any selection.
 */
final class IgnoreListBackClickListener implements View.OnClickListener {
	final IgnoreListActivity activity;

	IgnoreListBackClickListener(IgnoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
