/*
 * Reads total and free memory in KB from /proc/meminfo, and available memory in bytes from
 * ActivityManager. memoryBefore and memoryAfter are shared static fields that callers fill with
 * readings around a boost, and formatReleasedSize reads them, so both must be set first.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Device memory figures, and the available memory sampled before and after a boost.
 */
public final class MemoryUtils {
    /**
     * In bytes, like getAvailableMemory.
     */
    public static long memoryBefore;
    public static long memoryAfter;

    // The KB value of one /proc/meminfo line ("MemTotal:  3946236 kB"), 0 when it can't be read.
    private static long readMemInfo(String key) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                // The colon keeps a key from matching a longer key that starts with it.
                if (line.startsWith(key + ":")) {
                    // Trace: "MemTotal:  3946236 kB" loses its 9-character prefix, then "kB", then
                    // the spaces, giving 3946236.
                    return Long.parseLong(line.substring(key.length() + 1).replace("kB", "").trim());
                }
            }
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // A missing key, an unreadable file or a bad number all end here with 0.
        return 0;
    }

    /** Total memory in KB. */
    public static long getTotalMemory() {
        return readMemInfo("MemTotal");
    }

    /** Free memory in KB. */
    public static long getFreeMemory() {
        return readMemInfo("MemFree");
    }

    /** Available memory in bytes, as the ActivityManager reports it. */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        // availMem is in bytes, unlike the KB values above.
        return memoryInfo.availMem;
    }

    /** memoryAfter less memoryBefore, formatted; never negative. */
    public static String formatReleasedSize(Context context) {
        // Example: before 800 MB and after 750 MB gives a difference below 0, which shows as 0 B.
        return Formatter.formatFileSize(context, Math.max(0, memoryAfter - memoryBefore));
    }

    /** The bytes to show for the KB of PSS that the clean reports. */
    public static long estimateReleased(Context context, long size) {
        // The context is not used; for example 2048 KB becomes 2097152 bytes.
        return size * 1024;
    }
}
