/*
 * Handles the case with no size, as the counterpart of CleanedPopupHandler. It ignores the message
 * contents and logs the analytics event through the application context. It then passes the
 * cleanedNull string, wrapped unchanged, to the same showResultPopup.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Shows the plain "nothing to clean" popup with no coloured span, and logs that event.
 */
final class NothingToCleanHandler extends Handler {
    final QuickBoostActivity activity;

    NothingToCleanHandler(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String cleanedNullText;
        super.handleMessage(msg);
        UmengHelper.logEvent(this.activity.getApplicationContext(), "OneTapBoost_NothingToClean");
        cleanedNullText = this.activity.getString(R.string.cleanedNull);
        // Wrapping in a SpannableStringBuilder gives showResultPopup the same argument type that
        // CleanedPopupHandler passes.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cleanedNullText);
        QuickBoostActivity.showResultPopup(this.activity, spannableStringBuilder);
    }
}
