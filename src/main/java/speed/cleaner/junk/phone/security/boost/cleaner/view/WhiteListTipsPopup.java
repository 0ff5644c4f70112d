/*
 * Wraps the given content view in a WRAP_CONTENT PopupWindow with a background, but does not show
 * it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public final class WhiteListTipsPopup
{
  public Context context;
  public PopupWindow popupWindow;
  
  public WhiteListTipsPopup(Context context, View contentView)
  {
    this.context = context;
    // contentView must contain a tipsText view, or this call throws; the tag is the string
    // resource id boxed as an Integer.
    contentView.findViewById(R.id.tipsText).setTag(Integer.valueOf(R.string.white_list_tips));
    popupWindow = new PopupWindow(contentView, -2, -2);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
  }
}
