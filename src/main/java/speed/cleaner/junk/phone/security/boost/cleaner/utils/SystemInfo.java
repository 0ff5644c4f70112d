/*
 * Lazily creates one instance for the whole process, holding the application context, and lists
 * installed package names through it.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance for the process, holding the application context.
 */
public final class SystemInfo {
    private static SystemInfo instance;

    public final Context context;

    private SystemInfo(Context context) {
        this.context = context;
    }

    /**
     * synchronized makes concurrent first calls create one instance; later calls ignore the
     * context passed in.
     */
    public static synchronized SystemInfo getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so a passed activity is
            // not held.
            instance = new SystemInfo(context.getApplicationContext());
        }
        return instance;
    }

    public List<String> getInstalledPackageNames() {
        List<String> names = new ArrayList<String>();
        // Flags 0 asks for basic package info only; each package name goes into a new list.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            names.add(info.packageName);
        }
        return names;
    }
}
