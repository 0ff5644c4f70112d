/*
 * Registers one PowerConnectionReceiver when created and unregisters it when destroyed, so the
 * receiver lives exactly as long as the service.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Stays running and listens for power connected / disconnected and screen on, which only a
 * registered receiver gets. PowerConnectionReceiver opens the charging locker.
 */
public class LockScreenService extends Service {
	private BroadcastReceiver receiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		receiver = new PowerConnectionReceiver();
		registerReceiver(receiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed, which runs
		// onCreate and registers the receiver again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// The same receiver object that was registered is removed, so it does not outlive the
		// service.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Null means clients cannot bind; the service is only started.
		return null;
	}
}
