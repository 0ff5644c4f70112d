/*
 * Binds AppItem rows into main_more_setting_item views, filling a label, a title and an image.
 * Each row caches a MoreSettingViewHolder in its tag to avoid repeated findViewById lookups. All
 * three views are rebound for both fresh and recycled rows.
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
import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;

/**
 * Adapter for settings rows. Each row shows its item's icon.
 */
public final class MoreSettingAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public MoreSettingAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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

	public final View getView(int position, View convertView, ViewGroup parent) {
		// item.icon goes to setImageResource, so it must hold a drawable resource id.
		AppItem item = (AppItem) items.get(position);
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.main_more_setting_item, null);
			MoreSettingViewHolder viewHolder = new MoreSettingViewHolder(this);
			viewHolder.labelText = (TextView) view.findViewById(R.id.actionId);
			viewHolder.endText = (TextView) view.findViewById(R.id.actionTitle);
			viewHolder.iconView = (ImageView) view.findViewById(R.id.actionIcon);
			viewHolder.labelText.setText(item.label);
			viewHolder.endText.setText(item.title);
			viewHolder.iconView.setImageResource(item.icon);
			view.setTag(viewHolder);
		} else {
			// Recycled rows get all three views reset, so an icon or text from the row's previous
			// item never lingers.
			MoreSettingViewHolder viewHolder = (MoreSettingViewHolder) view.getTag();
			viewHolder.labelText.setText(item.label);
			viewHolder.endText.setText(item.title);
			viewHolder.iconView.setImageResource(item.icon);
		}

		return view;
	}
}
