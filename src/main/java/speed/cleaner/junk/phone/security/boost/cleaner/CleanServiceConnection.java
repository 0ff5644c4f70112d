/*
 * Receives the bind callbacks for QuickBoostActivity's cleaning service. On connect, it sends
 * message 1 to animationHandler, takes the CleanningService out of the ServiceBinder, registers
 * the activity as its callback and runs a CleanTask on it; on disconnect, it undoes the
 * registration. The cast needs a ServiceBinder, so the binding must be in the same process.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import speed.cleaner.junk.phone.security.boost.cleaner.services.CleanningService;
import speed.cleaner.junk.phone.security.boost.cleaner.services.CleanTask;
import speed.cleaner.junk.phone.security.boost.cleaner.services.ServiceBinder;

final class CleanServiceConnection implements ServiceConnection {
    final QuickBoostActivity activity;

    CleanServiceConnection(QuickBoostActivity quickBoostActivity) {
        this.activity = quickBoostActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.animationHandler.sendEmptyMessage(1);
        this.activity.cleanService = ((ServiceBinder) iBinder).service;
        // The callback is set before the task is started, so the service already has it when
        // CleanTask begins.
        this.activity.cleanService.callback = this.activity;
        CleanningService cleanningService = this.activity.cleanService;
        // From API 11 the task runs on the thread pool executor rather than the default execute()
        // path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            new CleanTask(cleanningService).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            new CleanTask(cleanningService).execute(new Void[0]);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Detaches the activity from the service and drops the reference.
        this.activity.cleanService.callback = null;
        this.activity.cleanService = null;
    }
}
