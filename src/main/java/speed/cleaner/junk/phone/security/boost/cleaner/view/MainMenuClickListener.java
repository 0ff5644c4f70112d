/*
 * Routes a settings-popup click by the label of the AppItem at the same position in
 * MainMenuState.items. Two labels toggle stored switches through CleanerPrefs and one opens
 * PrivacyActivity. Unknown labels fall through to the dismiss.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import speed.cleaner.junk.phone.security.boost.cleaner.PrivacyActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;

/**
 * Handles clicks in the main settings popup, matching the item's label text.
 */
public final class MainMenuClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;
	final MoreSettingPopup popup;

	public MainMenuClickListener(Activity activity, MoreSettingPopup popup) {
		this.activity = activity;
		this.popup = popup;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes the static list directly, so that list must match the adapter's
		// order and size.
		AppItem item = (AppItem) MainMenuState.items.get(position);
		// The labels must match these strings exactly, including "recommand".
		if ("clean_notify".equals(item.label)) {
			// Uses MainMenuState.context rather than the activity, so that field must be set
			// before any click.
			CleanerPrefs.toggleNotifyClean(MainMenuState.context);
			if (CleanerPrefs.getNotifyCleanSwitch(MainMenuState.context) != 1) {
			}
		} else if ("recommand".equals(item.label)) {
			CleanerPrefs.toggleRecommend(MainMenuState.context);
			if (CleanerPrefs.getRecommendSwitch(MainMenuState.context) != 1) {
			}
		} else if ("privacy".equals(item.label)) {
			Intent intent = new Intent(this.activity, PrivacyActivity.class);
			// Started from the activity itself, so no NEW_TASK flag is needed.
			this.activity.startActivity(intent);
		}

		// The popup closes after every click, whichever branch ran.
		this.popup.popupWindow.dismiss();
	}
}
