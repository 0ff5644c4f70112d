/*
 * Implemented by CleanningService's client; CleanTask calls onProgress on the main thread.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

/**
 * Receives the memory a clean freed, in KB.
 */
public interface SizeCallback {
    void onProgress(long size);
}
