/*
 * Bound to one BoostResultActivity, which it passes to RateUtils.rateApp. RateButtonClickListener
 * makes the same call and also logs an event.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.RateUtils;

/**
 * Tapping anywhere on the rating layout opens the rating flow without logging.
 */
final class RateLayoutClickListener implements View.OnClickListener {
	final BoostResultActivity activity;

	RateLayoutClickListener(BoostResultActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onClick(View v) {
        RateUtils.rateApp(activity);
    }

}
