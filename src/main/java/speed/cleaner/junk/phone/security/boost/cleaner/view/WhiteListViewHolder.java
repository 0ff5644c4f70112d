/*
 * Public holder for one white-list row: its icon, name and checkbox views, the package name bound
 * to it, and its creating adapter.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class WhiteListViewHolder
{
  public ImageView iconView;
  public TextView nameView;
  public String packageName;
  public CheckBox checkBox;
  
  final WhiteListAdapter adapter;
  
  public WhiteListViewHolder(WhiteListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
