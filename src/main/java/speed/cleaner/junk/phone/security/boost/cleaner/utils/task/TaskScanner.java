/*
 * Builds the boost's target list from the running processes. It skips this app and the stored
 * ignore list, resolves each process's packages through the PackageManager, and sums their PSS.
 * The sum goes into a static field that getUsedMemory reads back, so listAllTasks must run first
 * and each call overwrites the previous total. TaskLister.runTasks relies on that order.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.task;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Debug;
import android.text.format.Formatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;

/**
 * Lists the running apps that a boost would stop.
 */
public final class TaskScanner {
    /**
     * Total PSS in KB from the last listAllTasks call; 0 before any call.
     */
    private static long usedMemory;

    /**
     * The running apps (one entry per package) other than this app and those on the ignore list,
     * each with its memory (PSS) as text. Packages the PackageManager does not know are left out.
     */
    public static List listAllTasks(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager packageManager = context.getPackageManager();
        // This list also grows with every package added below, so a package shared by several
        // processes is listed only once.
        List<String> excluded = new ArrayList<String>();
        String[] whiteList = WhiteListStore.getWhiteListPackages(context);
        if (whiteList != null) {
            excluded.addAll(Arrays.asList(whiteList));
        }
        excluded.add(context.getPackageName());
        List apps = new ArrayList();
        long total = 0;
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list yields an empty result and a stored total of 0.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(new int[]{process.pid});
                // KB; 0 where the system gives no figures.
                long pss = memoryInfos != null && memoryInfos.length > 0 ? memoryInfos[0].getTotalPss() : 0;
                // A process without a package list is looked up by its process name instead.
                String[] packages = process.pkgList != null ? process.pkgList : new String[]{process.processName};
                for (String packageName : packages) {
                    if (excluded.contains(packageName)) {
                        continue;
                    }
                    try {
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                        AppInfo app = new AppInfo();
                        app.packageName = packageName;
                        app.label = packageManager.getApplicationLabel(applicationInfo).toString();
                        // PSS is in KB, so it is scaled to bytes for Formatter; for example 2048
                        // KB becomes 2,097,152 bytes before formatting.
                        app.memory = Formatter.formatFileSize(context, pss * 1024);
                        apps.add(app);
                        excluded.add(packageName);
                        total += pss;
                        // A process's memory is counted with its first listed package only.
                        pss = 0;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                }
            }
        }
        usedMemory = total;
        return apps;
    }

    /**
     * The memory of the apps of the last listAllTasks, in KB like MemoryUtils' totals.
     */
    public static long getUsedMemory() {
        return usedMemory;
    }
}
