/*
 * Builds a WRAP_CONTENT popup but does not show it. The popup lists the given AppItem list through
 * a ChargingLockAdapter in the main_more_menu layout. Callers reach the public listView and
 * popupWindow directly.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public final class MoreMenuPopup {
	private ChargingLockAdapter adapter;
	public ListView listView;
	public PopupWindow popupWindow;

	public MoreMenuPopup(Context context, List items) {
		View view = LayoutInflater.from(context).inflate(R.layout.main_more_menu, null);
		listView = (ListView) view.findViewById(R.id.listViewMenu);
		adapter = new ChargingLockAdapter(context, items);
		listView.setAdapter(adapter);
		popupWindow = new PopupWindow(view, -2, -2);
		// The empty BitmapDrawable gives the popup a background, which PopupWindow on older
		// Android versions needs before outside touches and back presses dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
}
