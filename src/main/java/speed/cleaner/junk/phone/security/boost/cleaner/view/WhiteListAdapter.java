/*
 * Shows AppInfo rows with a checkbox that is checked when the row's package name is in
 * selectedPackages. That list is kept by reference, so the caller's changes to it appear the next
 * time rows are bound. Each row's WhiteListViewHolder, cached in the view tag, also records the
 * package name the row shows.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;

public final class WhiteListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private List selectedPackages;
	private LayoutInflater inflater;

	public WhiteListAdapter(Context context, List items, List selectedPackages) {
		this.items = items;
		this.context = context;
		this.selectedPackages = selectedPackages;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		AppInfo item = (AppInfo) this.items.get(position);
		View view = convertView;
		if (view == null) {
			WhiteListViewHolder viewHolder = new WhiteListViewHolder(this);
			view = this.inflater.inflate(R.layout.white_list_app_icon_item, null);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.appIcon);
			viewHolder.nameView = (TextView) view.findViewById(R.id.appName);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.appSelected);
			// getIcon is called again on every bind, fresh or recycled; this adapter caches no
			// icons.
			viewHolder.iconView.setImageDrawable(item.getIcon(this.context));
			viewHolder.nameView.setText(item.label);
			viewHolder.packageName = item.packageName;
			// The checked state is set from the list on every bind, overwriting whatever the
			// recycled CheckBox showed for its previous app.
			viewHolder.checkBox.setChecked(this.selectedPackages.contains(viewHolder.packageName));
			view.setTag(viewHolder);
		} else {
			WhiteListViewHolder viewHolder = (WhiteListViewHolder) view.getTag();
			viewHolder.iconView.setImageDrawable(item.getIcon(this.context));
			viewHolder.nameView.setText(item.label);
			// packageName is rewritten on recycled rows so the holder matches the app now shown.
			viewHolder.packageName = item.packageName;
			viewHolder.checkBox.setChecked(this.selectedPackages.contains(viewHolder.packageName));
		}

		return view;
	}
}
