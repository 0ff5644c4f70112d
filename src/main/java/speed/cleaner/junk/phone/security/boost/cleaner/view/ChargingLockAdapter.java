/*
 * Feeds AppItem rows into charging_locker_item views, showing each item's label and title. It uses
 * the view-holder pattern. A new row is inflated once, its two TextViews are cached in a
 * ChargingLockViewHolder stored as the row's tag, and recycled rows reuse those cached references.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;

public final class ChargingLockAdapter extends BaseAdapter {
	private Context context;
	private List items;
	private LayoutInflater inflater;

	public ChargingLockAdapter(Context context, List items) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Elements are cast to AppItem, so a list holding any other type fails here with
		// ClassCastException.
		AppItem item = (AppItem) items.get(position);
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.charging_locker_item, null);
			ChargingLockViewHolder viewHolder = new ChargingLockViewHolder(this);
			viewHolder.labelText = (TextView) view.findViewById(R.id.actionId);
			viewHolder.endText = (TextView) view.findViewById(R.id.actionTitle);
			viewHolder.labelText.setText(item.label);
			viewHolder.endText.setText(item.title);
			view.setTag(viewHolder);
		} else {
			ChargingLockViewHolder viewHolder = (ChargingLockViewHolder) view.getTag();
			viewHolder.labelText.setText(item.label);
			viewHolder.endText.setText(item.title);
		}
		return view;
	}
}
