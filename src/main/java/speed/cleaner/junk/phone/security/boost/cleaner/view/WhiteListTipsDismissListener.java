/*
 * Resets the window alpha to 1.0 when the white-list tips popup closes. It reads the context from
 * that popup at dismiss time, not at construction, so the popup's context must be set before it is
 * dismissed.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Restores window opacity when the tips popup closes.
 */
public final class WhiteListTipsDismissListener
  implements PopupWindow.OnDismissListener
{
  final WhiteListTipsPopup popup;
  
  public WhiteListTipsDismissListener(WhiteListTipsPopup popup)
  {
    this.popup = popup;
  }
  
  public final void onDismiss()
  {
    // Only an Activity context has a window to reset. Any other context is left unchanged.
    if ((popup.context instanceof Activity)) {
      Window window = ((Activity)popup.context).getWindow();
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.alpha = 1.0F;
      window.setAttributes(attributes);
    }
  }
}
