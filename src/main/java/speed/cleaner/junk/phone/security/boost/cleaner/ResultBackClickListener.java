/*
 * Handles a tap on the boost result screen's back button with three calls in a fixed order: store
 * the clean time on BoostResultActivity, go back to the main screen, then send the analytics
 * event.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Back button: like the back key but without the popup check. It logs the tap after returnToMain
 * returns.
 */
final class ResultBackClickListener implements View.OnClickListener {
	final BoostResultActivity activity;

	ResultBackClickListener(BoostResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The clean time is stored before the screen is left, so it is kept whatever returnToMain
		// does next.
		activity.recordCleanTime();
        activity.returnToMain();
        UmengHelper.logEvent(activity.getApplicationContext(), "BoostResult_Btn_Back");
	}

}
