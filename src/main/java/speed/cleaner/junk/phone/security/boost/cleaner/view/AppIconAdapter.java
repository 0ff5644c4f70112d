/*
 * Binds a list of AppInfo objects to main_app_icon_item rows, one per element, showing each app's
 * icon, label, memory text and package name. Row ids are just positions. The list is held by
 * reference, so the usual BaseAdapter rule applies: notify after changing it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;

public final class AppIconAdapter extends BaseAdapter {
	Context context;
	List items;

	public AppIconAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	/**
	 * A recycled row is reused, but all four child views are looked up and rebound on every call,
	 * so it never keeps the previous app's data; a non-AppInfo element throws ClassCastException.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(this.context).inflate(R.layout.main_app_icon_item, null);
		}

		ImageView iconView = (ImageView) view.findViewById(R.id.appIcon);
		TextView labelView = (TextView) view.findViewById(R.id.appName);
		TextView memoryView = (TextView) view.findViewById(R.id.appMemory);
		TextView packageNameView = (TextView) view.findViewById(R.id.appPackageName);
		Object item = this.items.get(position);
		iconView.setImageDrawable(((AppInfo) item).getIcon(this.context));
		labelView.setText(((AppInfo) item).label);
		memoryView.setText(((AppInfo) item).memory);
		packageNameView.setText(((AppInfo) item).packageName);

		return view;
	}
}
