/*
 * Calls TaskLister.runTasks with the service as context on a background thread, then passes its
 * Long result to service.callback on the main thread.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.os.AsyncTask;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.tasks.TaskLister;

/**
 * Stops the background apps off the main thread, then reports the memory they held to the
 * service's callback on the main thread.
 */
public final class CleanTask extends AsyncTask<Void, Void, Long> {
    final CleanningService service;

    public CleanTask(CleanningService cleanningService) {
        this.service = cleanningService;
    }

    @Override
    protected final Long doInBackground(Void... voids) {
        return TaskLister.runTasks(this.service);
    }

    @Override
    protected final void onPostExecute(Long size) {
        // service.callback must be set before the task finishes, and the Long is unboxed into
        // onProgress's long.
        this.service.callback.onProgress(size);
    }
}
