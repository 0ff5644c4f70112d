/*
 * Runs on the main thread and turns a posted byte count into QuickBoostActivity's result popup.
 * The count passes through MemoryUtils.estimateReleased and is formatted as a size. It is then
 * inserted into the cleaned string, the bracketed part is coloured green and the brackets are
 * removed. The styled text goes to showResultPopup.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;

/**
 * Shows the popup for a clean that reported a size.
 */
final class CleanedPopupHandler extends Handler {
    final QuickBoostActivity activity;

    CleanedPopupHandler(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void handleMessage(Message msg) {
        String cleanedText;
        super.handleMessage(msg);
        // The message object is the boxed cleanedSize posted by RotationEndListener, read back
        // through its string form.
        long sizeLong = Long.parseLong(msg.obj.toString());
        long releasedSize = MemoryUtils.estimateReleased(this.activity, sizeLong);
        // formatFileSize yields a short size string with a unit suffix, localized for the
        // activity.
        String formatFileSize = Formatter.formatFileSize(this.activity, releasedSize);
        cleanedText = this.activity.getString(R.string.cleaned, formatFileSize);
        // Colours the text inside the first parentheses. The text "a(12 MB)b" gives start 2 and
        // end 7, which spans "12 MB".
        int startIndex = cleanedText.indexOf("(") + 1;
        int endIndex = cleanedText.indexOf(")");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cleanedText);
        // The R.string.cleaned text must contain "(" before ")" for this range to be valid. Both
        // indices come from the string before any deletion. SPAN_EXCLUSIVE_INCLUSIVE lets the span
        // grow with text inserted at its end.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.GREEN), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int endIndex2 = cleanedText.indexOf(")");
        // Removes both parentheses. Deleting "(" shifts ")" left by one, hence endIndex2 - 1: with
        // "a(12 MB)b", index 1 is deleted, then index 6. A "(" at index 0 is left in place.
        if (startIndex > 1 && endIndex2 > 1) {
            spannableStringBuilder.delete(startIndex - 1, startIndex);
            spannableStringBuilder.delete(endIndex2 - 1, endIndex2);
        }
        QuickBoostActivity.showResultPopup(this.activity, spannableStringBuilder);
    }
}
