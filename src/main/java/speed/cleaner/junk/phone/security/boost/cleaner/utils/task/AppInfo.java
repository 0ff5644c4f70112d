/*
 * Carries one app's package, label, memory text and icon between the task scanners and the boost
 * overlay; getIcon fills the icon field on first use and reuses it on later calls.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * One app as the lists show it: package, label, the memory text and its icon.
 */
public final class AppInfo {
    public String packageName;
    public String label;
    public String memory;
    public Drawable icon;

    /**
     * The icon, loaded from the PackageManager the first time and kept until a caller clears it.
     */
    public Drawable getIcon(Context context) {
        if (icon == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                icon = packageManager.getApplicationIcon(packageManager.getApplicationInfo(packageName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                // A missing package leaves icon null, so null is returned and the next call looks
                // the package up again.
                e.printStackTrace();
            }
        }
        return icon;
    }
}
