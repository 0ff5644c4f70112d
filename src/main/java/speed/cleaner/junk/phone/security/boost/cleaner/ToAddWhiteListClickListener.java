/*
 * Handles the ignore list's add button by starting WhiteListAddAppActivity with an explicit intent
 * built from IgnoreListActivity.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Intent;
import android.view.View;

/**
 * Opens the add-app screen and finishes this one, so it is not on the back stack.
 */
final class ToAddWhiteListClickListener implements View.OnClickListener {
	final IgnoreListActivity activity;

	ToAddWhiteListClickListener(IgnoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent iAddWhiteList = new Intent(activity, WhiteListAddAppActivity.class);
        activity.startActivity(iAddWhiteList);
        // finish comes after startActivity, so the new screen is already requested when this one
        // closes.
        activity.finish();
	}

}
