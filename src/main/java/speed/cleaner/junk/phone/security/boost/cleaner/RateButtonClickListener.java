/*
 * Bound to one BoostResultActivity. RateUtils.rateApp runs first, and the event is then logged
 * through the application context.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.RateUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Rating button: opens the same flow as the layout listener, and additionally logs
 * "BoostResult_Btn_FiveStar".
 */
final class RateButtonClickListener implements View.OnClickListener {
	final BoostResultActivity activity;

	RateButtonClickListener(BoostResultActivity activity) {
		this.activity = activity;
	}

	@Override
	final public void onClick(View v) {
        RateUtils.rateApp(activity);
        UmengHelper.logEvent(activity.getApplicationContext(), "BoostResult_Btn_FiveStar");
	}
}
