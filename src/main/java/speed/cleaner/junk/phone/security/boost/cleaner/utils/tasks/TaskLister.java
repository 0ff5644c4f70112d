/*
 * Serves the ignore-list screens and the one-step clean. listTasks and getInstalledApps build
 * AppInfo entries (package and label only, no memory or icon) from the stored ignore list and from
 * launcher activities. runTasks reuses TaskScanner's scan and asks the ActivityManager to stop
 * each listed package's background processes. All three read the ignore list from WhiteListStore
 * again on each call.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.TaskScanner;

/**
 * The apps of the ignore list (white list), the apps that could join it, and the clean that stops
 * every running app not on it.
 */
public final class TaskLister {

    // The stored ignore list; an empty store gives an empty list.
    private static List<String> whiteList(Context context) {
        String[] packages = WhiteListStore.getWhiteListPackages(context);
        return packages == null ? new ArrayList<String>() : Arrays.asList(packages);
    }

    /**
     * Builds an entry with only package and label; memory stays null, and the icon stays null
     * until getIcon loads it.
     */
    private static AppInfo toAppInfo(PackageManager packageManager, ApplicationInfo applicationInfo) {
        AppInfo appInfo = new AppInfo();
        appInfo.packageName = applicationInfo.packageName;
        appInfo.label = packageManager.getApplicationLabel(applicationInfo).toString();
        return appInfo;
    }

    /**
     * The packages on the ignore list that are installed; uninstalled ones are left out.
     */
    public static List listTasks(Context context) {
        PackageManager packageManager = context.getPackageManager();
        List apps = new ArrayList();
        for (String packageName : whiteList(context)) {
            try {
                apps.add(toAppInfo(packageManager, packageManager.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return apps;
    }

    /**
     * Installed apps with a launcher entry, each once, other than this app and those already on the
     * ignore list.
     */
    public static List getInstalledApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Copied into an ArrayList because whiteList may return a fixed-size Arrays.asList view,
        // which would reject add.
        List<String> excluded = new ArrayList<String>(whiteList(context));
        excluded.add(context.getPackageName());
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List apps = new ArrayList();
        // An app with several launcher activities resolves several times; adding each package to
        // excluded keeps only its first entry.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcherIntent, 0)) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            if (!excluded.contains(applicationInfo.packageName)) {
                excluded.add(applicationInfo.packageName);
                apps.add(toAppInfo(packageManager, applicationInfo));
            }
        }
        return apps;
    }

    /**
     * Stops the background processes of the running apps that TaskScanner lists (neither this app
     * nor on the ignore list) and returns their memory, in KB.
     */
    public static long runTasks(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List apps = TaskScanner.listAllTasks(context);
        // Read right after listAllTasks, because the stored total belongs to the latest scan.
        long size = TaskScanner.getUsedMemory();
        for (Object app : apps) {
            // Only background processes are affected; the returned size is the scanned PSS, not a
            // measured amount freed.
            activityManager.killBackgroundProcesses(((AppInfo) app).packageName);
        }
        return size;
    }
}
