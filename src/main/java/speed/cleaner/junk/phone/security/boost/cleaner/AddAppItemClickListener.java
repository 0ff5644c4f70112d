/*
 * Handles row taps in WhiteListAddAppActivity. It edits the activity's shared selectedPackages
 * list in place, which AddAppClickListener later reads, and mirrors the new state onto the row's
 * appSelected checkbox.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import speed.cleaner.junk.phone.security.boost.cleaner.view.WhiteListViewHolder;

/**
 * Toggles a row's package in the selection and keeps the add button enabled only while the
 * selection is non-empty.
 */
final class AddAppItemClickListener implements AdapterView.OnItemClickListener {
    final WhiteListAddAppActivity activity;

    AddAppItemClickListener(WhiteListAddAppActivity whiteListAddAppActivity) {
        this.activity = whiteListAddAppActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.appSelected);
        // Expects each row's tag to be a WhiteListViewHolder.
        String packageName = ((WhiteListViewHolder) view.getTag()).packageName;
        // The list decides the toggle, not the checkbox: the box is set to match it after each
        // change. contains and remove compare strings with equals.
        if (this.activity.selectedPackages.contains(packageName)) {
            this.activity.selectedPackages.remove(packageName);
            checkBox.setChecked(false);
        } else {
            // add appends, so the order of taps becomes the order that AddAppClickListener writes
            // to storage, and a name is never held twice.
            this.activity.selectedPackages.add(packageName);
            checkBox.setChecked(true);
        }
        if (this.activity.selectedPackages.size() == 0) {
            this.activity.addButton.setEnabled(false);
        } else {
            this.activity.addButton.setEnabled(true);
        }
    }
}
