/*
 * Bound to one WhiteListAddAppActivity. Finishing it discards selectedPackages, and no message
 * reaches MainActivity's ignore-state handler.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

/**
 * Leaves the screen without saving the selection.
 */
final class AddAppBackClickListener implements View.OnClickListener {
    final WhiteListAddAppActivity activity;

    AddAppBackClickListener(WhiteListAddAppActivity whiteListAddAppActivity) {
        this.activity = whiteListAddAppActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
