/*
 * Handles the add button of WhiteListAddAppActivity. With a non-empty selection, it first hands
 * the selection to MainActivity's ignore-state handler. It then rebuilds the stored white-list
 * string as the selected names followed by the names already stored, and saves it. Finally it
 * replaces this screen with IgnoreListActivity.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ToastHelper;

/**
 * Merges the selection into the stored white list, then opens IgnoreListActivity.
 */
final class AddAppClickListener implements View.OnClickListener {
    final WhiteListAddAppActivity activity;

    AddAppClickListener(WhiteListAddAppActivity whiteListAddAppActivity) {
        this.activity = whiteListAddAppActivity;
    }

    @Override
    public final void onClick(View view) {
        // The early return also guarantees the joined string below is non-empty before
        // substring(1) is called.
        if (this.activity.selectedPackages.size() == 0) {
            ToastHelper.makeText(this.activity, R.string.please_select_apps, Toast.LENGTH_LONG).show();
            return;
        }
        // getIgnoreStateHandler is a static accessor, so the handler is reached without holding a
        // reference to a MainActivity instance.
        Handler ignoreStateHandler = MainActivity.getIgnoreStateHandler();
        // Posts the list object itself with what 1 to MainActivity's handler.
        ignoreStateHandler.sendMessage(ignoreStateHandler.obtainMessage(1, this.activity.selectedPackages));
        String str = "";
        // Each name is prefixed with ";" and the leading one is dropped on save. Selected [a, b]
        // plus stored [c] gives "a;b;c". Duplicates are not removed.
        for (int i = 0; i < this.activity.selectedPackages.size(); i++) {
            str = new StringBuilder().append(str).append(";").append((String) this.activity.selectedPackages.get(i)).toString();
        }
        // A null stored array is skipped, so only the selection is saved.
        String[] whiteListPackages = WhiteListStore.getWhiteListPackages(this.activity);
        if (whiteListPackages != null) {
            int length = whiteListPackages.length;
            for (int i2 = 0; i2 < length; i2++) {
                str = new StringBuilder().append(str).append(";").append(whiteListPackages[i2]).toString();
            }
        }
        WhiteListStore.saveWhiteListPackages(this.activity, str.substring(1));
        // Starting IgnoreListActivity and then finishing keeps this picker off the back stack, so
        // going back from the ignore list does not return here.
        this.activity.startActivity(new Intent(this.activity, IgnoreListActivity.class));
        this.activity.finish();
    }
}
