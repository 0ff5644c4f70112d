/*
 * Handles IgnoreListActivity's remove button. With a non-empty selection, it first posts the
 * selection to MainActivity's ignore-state handler. It then deletes the matching AppInfo entries
 * from the activity's whiteListPackages and refreshes the adapter. Finally it overwrites the
 * stored white list with the names that remain, joined by ";". The stored string is rebuilt rather
 * than edited, so whiteListPackages must hold the full list.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ToastHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;

/**
 * Removes the selected apps from the ignore list, saves the remainder and closes the screen.
 */
final class RemoveWhiteListClickListener implements View.OnClickListener {
	final IgnoreListActivity activity;

	RemoveWhiteListClickListener(IgnoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// An empty selection only shows a hint; nothing is sent or saved.
		if (activity.selectedPackages.size() == 0) {
            ToastHelper.makeText(activity, R.string.please_select_apps, Toast.LENGTH_LONG).show();
        } else {
            Handler handler = MainActivity.getIgnoreStateHandler();
            // Message what=2 carries the selected list itself to MainActivity's handler.
            handler.sendMessage(handler.obtainMessage(2, activity.selectedPackages));

            // to view
            for (int i = 0; i < activity.selectedPackages.size(); i++) {
                String selPackageName = (String) activity.selectedPackages.get(i);
                for (int j = 0; j < activity.whiteListPackages.size(); j++) {
                    if (((AppInfo) activity.whiteListPackages.get(j)).packageName.equals(selPackageName)) {
                    	activity.whiteListPackages.remove(j);
                    }
                }
            }
            // The adapter may not exist yet, and the list is still edited and saved without it.
            if (activity.whiteListAdapter != null) {
            	activity.whiteListAdapter.notifyDataSetChanged();
            }

            // Joins the remaining names with ';'. For [a, b] the loop builds ";a;b" and the
            // leading separator is dropped, giving "a;b". An empty list saves "".
            String str = "";
            String tmp_pkg = "";

            for (int i = 0; i < activity.whiteListPackages.size(); i++) {
                str = str + ";" + ((AppInfo) activity.whiteListPackages.get(i)).packageName;
            }
            if (!"".equals(str))
                tmp_pkg = str.substring(1);
            else
                tmp_pkg = str;
            // This overwrites the whole stored value, so any package that is stored but absent
            // from whiteListPackages is dropped.
            WhiteListStore.saveWhiteListPackages(activity, tmp_pkg);
            // The screen closes right after saving, and nothing here reloads the list.
            activity.finish();
        }
	}

}
