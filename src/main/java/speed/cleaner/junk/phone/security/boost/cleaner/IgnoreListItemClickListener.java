/*
 * Handles row taps in IgnoreListActivity. It edits the activity's selectedPackages list in place,
 * which RemoveWhiteListClickListener later reads, and mirrors membership onto the row's
 * appSelected checkbox. The logic matches AddAppItemClickListener but drives the remove button.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import speed.cleaner.junk.phone.security.boost.cleaner.view.WhiteListViewHolder;

/**
 * Toggles the tapped app in the selection and keeps its checkbox in step with it.
 */
final class IgnoreListItemClickListener implements AdapterView.OnItemClickListener {
    final IgnoreListActivity activity;
    
    IgnoreListItemClickListener(IgnoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        CheckBox selectCB = (CheckBox) view.findViewById(R.id.appSelected);
        // Each row's tag must be a WhiteListViewHolder carrying its package name. A missing tag
        // throws here.
        WhiteListViewHolder holder = (WhiteListViewHolder) view.getTag();
        String appPkg = holder.packageName;
        // Membership in the list decides the toggle, so two taps on one row return both the list
        // and the checkbox to where they started.
        if (this.activity.selectedPackages.contains(appPkg)) {
            this.activity.selectedPackages.remove(appPkg);
            selectCB.setChecked(false);
        } else {
            // Names are appended only when absent, so the list keeps tap order and never holds
            // duplicates.
            this.activity.selectedPackages.add(appPkg);
            selectCB.setChecked(true);
        }

        // The remove button is enabled exactly while the selection is non-empty.
        if (this.activity.selectedPackages.size() == 0) {
           this.activity.removeFromWhiteListButton.setEnabled(false);
        } else {
           this.activity.removeFromWhiteListButton.setEnabled(true);
        }
    }
}
