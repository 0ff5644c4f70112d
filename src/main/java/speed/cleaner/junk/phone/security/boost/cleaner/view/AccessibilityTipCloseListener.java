/*
 * Passes the close-button click to AccessibilityTipView.dismiss, which returns early once the view
 * is gone, so repeated clicks do nothing more.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.View;

/**
 * The tip's close button.
 */
public final class AccessibilityTipCloseListener implements View.OnClickListener {
    final AccessibilityTipView tipView;

    public AccessibilityTipCloseListener(AccessibilityTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View view) {
        tipView.dismiss();
    }
}
