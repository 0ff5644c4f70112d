/*
 * Builds a WRAP_CONTENT popup but does not show it. The popup lists AppItem entries through a
 * MoreSettingAdapter in the main_more_menu layout. Callers use the public listView and popupWindow
 * directly.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

public final class MoreSettingPopup {
	private Context context;
	private MoreSettingAdapter adapter;
	private List items;
	public ListView listView;
	public PopupWindow popupWindow;

	public MoreSettingPopup(Activity activity, List items) {
		this.context = activity.getApplicationContext();
		this.items = items;
		View view = LayoutInflater.from(activity).inflate(R.layout.main_more_menu, null);
		this.listView = (ListView) view.findViewById(R.id.listViewMenu);
		// The color selector is applied only from API 11 up; older devices keep the ListView's
		// default selector.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.listView.setSelector(R.color.popup_item_click_bg);
		}

		this.adapter = new MoreSettingAdapter(activity, items);
		this.listView.setAdapter(this.adapter);
		this.popupWindow = new PopupWindow(view, -2, -2);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
}
