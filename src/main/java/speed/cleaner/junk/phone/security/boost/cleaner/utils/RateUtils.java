/*
 * Opens the Play Store listing of the running app.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class RateUtils {
    /**
     * Opens this app's page in the Play Store app.
     */
    public static void rateApp(Activity activity) {
        // The market: scheme with the package name selects this app's details page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        // With the package pinned, startActivity throws ActivityNotFoundException when that app is
        // not installed.
        intent.setPackage("com.android.vending");
        activity.startActivity(intent);
    }
}
