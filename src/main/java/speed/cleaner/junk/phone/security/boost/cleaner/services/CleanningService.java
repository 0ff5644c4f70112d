/*
 * Holds the callback that CleanTask reports to; each bind returns a new ServiceBinder wrapping
 * this instance.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that QuickBoostActivity cleans through; the clean itself is CleanTask,
 * which reports the amount freed to callback.
 */
public class CleanningService extends Service {
    /**
     * Must be set before a CleanTask built on this service finishes.
     */
    public SizeCallback callback;

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }
}
