/*
 * Requests a garbage collection with System.gc, which the VM may ignore.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils;

/**
 * Called last in a screen's onDestroy, once its bitmaps and views are let go.
 */
public final class MemoryCleaner {
    /** Asks the VM to reclaim what the closed screen held. */
    public static void cleanUp() {
        System.gc();
    }
}
