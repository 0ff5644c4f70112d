/*
 * Bound to one QuickBoostActivity. Its single method ignores the view passed in and only finishes
 * that activity.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

/**
 * Finishes the activity when the popup's callback fires.
 */
final class QuickBoostDismissListener implements com.a.a.a.f {
    final QuickBoostActivity activity;

    QuickBoostDismissListener(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void a(View view) {
        this.activity.finish();
    }
}
