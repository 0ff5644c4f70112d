package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.view.View;

/**
 * The tip's close button.
 */
public final class AccessibilityTipView$1 implements View.OnClickListener {
    final AccessibilityTipView tipView;

    public AccessibilityTipView$1(AccessibilityTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void onClick(View view) {
        tipView.dismiss();
    }
}
