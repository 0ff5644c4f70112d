/*
 * Caches one settings row's label, title and icon views, plus the adapter that created it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.widget.ImageView;
import android.widget.TextView;

final class MoreSettingViewHolder {
	TextView labelText;
	TextView endText;
	ImageView iconView;

	final MoreSettingAdapter adapter;

	MoreSettingViewHolder(MoreSettingAdapter adapter) {
		this.adapter = adapter;
	}

}
