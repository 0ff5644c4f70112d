package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;

/**
 * Leaves the screen without saving the selection.
 */
final class WhiteListAddAppActivity$3 implements View.OnClickListener {
    final WhiteListAddAppActivity activity;

    WhiteListAddAppActivity$3(WhiteListAddAppActivity whiteListAddAppActivity) {
        this.activity = whiteListAddAppActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
