/*
 * Carries the CleanningService to a bound client, which reaches it through the public service
 * field.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.os.Binder;

/**
 * Binder that hands the bound CleanningService to its client.
 */
public final class ServiceBinder extends Binder {
    public CleanningService service;

    /**
     * Package-private, so only code in the services package creates these.
     */
    ServiceBinder(CleanningService cleanningService) {
        this.service = cleanningService;
    }
}
