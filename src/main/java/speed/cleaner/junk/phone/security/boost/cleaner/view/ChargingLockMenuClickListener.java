/*
 * Dispatches a click in the charging-lock menu by the label of the AppItem at that position in
 * ChargingLockState.items, so the menu's adapter must list the same items in the same order. The
 * remove-ads branch records the time, signals the battery handler, and shows a toast built from
 * two string resources around the term in days.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import speed.cleaner.junk.phone.security.boost.cleaner.ChargingLockActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.R;
import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;
import speed.cleaner.junk.phone.security.boost.cleaner.b.ActionTimeTracker;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigValues;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Handles clicks in the charging-lock "more" menu. Each action is chosen by the item's label text.
 */
public final class ChargingLockMenuClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;
	final MoreMenuPopup popup;

	public ChargingLockMenuClickListener(Activity activity, MoreMenuPopup popup) {
		this.activity = activity;
		this.popup = popup;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		AppItem item = (AppItem) ChargingLockState.items.get(position);
		// Disabling is saved before the activity finishes, so the setting persists even though the
		// screen closes.
		if ("disableLocker".equals(item.label)) {
			CleanerPrefs.setChargingLockerDisabled(this.activity, true);
			this.activity.finish();
			// Logged after finish, since finish only schedules the close and this call still runs.
			UmengHelper.logEvent(this.activity, "BatteryLocker_LockerIsDiabled");
		} else if ("removeAds".equals(item.label)) {
			ActionTimeTracker.recordUserRemoveAds(this.activity);
			(new Handler() {
				public final void handleMessage(Message msg) {
					super.handleMessage(msg);
					ChargingLockActivity.getBatteryHandler().sendEmptyMessage(10);
				}
			}).sendEmptyMessage(0);
			// The config term is in seconds and is converted to milliseconds, with a floor of one
			// day. For example, 172800 s gives 2 days, and 3600 s is raised to 1 day.
			long displayInterval = ConfigValues.getLockRemoveAdsTerm(this.activity) * 1000L;
			if (displayInterval < 86400000L) {
				displayInterval = 86400000L;
			}

			// Integer division truncates: 129600 s, a day and a half, shows as 1 day.
			int displayDaysInterval = (int) (displayInterval / 86400000L);
			if (displayDaysInterval > 0) {
				String text = this.activity.getResources().getText(R.string.battery_remove_ads_toast_first) + " "
						+ displayDaysInterval + this.activity.getResources().getText(R.string.battery_remove_ads_toast_second);
				Toast.makeText(this.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
			}

			UmengHelper.logEvent(this.activity, "BatteryLocker_UserRemovedAd");
		}

		// Runs for every click, including labels that match no branch.
		this.popup.popupWindow.dismiss();
	}
}
