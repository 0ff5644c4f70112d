/*
 * Lists the installed apps through WhiteListAdapter so the user can pick some to add. The adapter
 * is given selectedPackages together with the app list. The item click, add button and back
 * listeners are each constructed with this activity.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.tasks.TaskLister;
import speed.cleaner.junk.phone.security.boost.cleaner.view.WhiteListAdapter;

public class WhiteListAddAppActivity extends Activity {

	private ListView appListView;
	private List installedApps;
	List selectedPackages = new ArrayList();
	private WhiteListAdapter appListAdapter;
	Button addButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_whitelist_add_app);
		appListView = (ListView) findViewById(R.id.allAppList);
		// Cleared before the adapter is built, so the list handed to it starts empty for each new
		// instance.
		selectedPackages.clear();
		UmengHelper.logEvent(this, "AddWhite_Create");
		addButton = (Button) findViewById(R.id.addToWhiteListButton);
		// Stays disabled until at least one app is selected; see AddAppItemClickListener.
		addButton.setEnabled(false);
		appListView.setOnItemClickListener(new AddAppItemClickListener(this));
		addButton.setOnClickListener(new AddAppClickListener(this));
		findViewById(R.id.back).setOnClickListener(new AddAppBackClickListener(this));
		// TaskLister supplies the installed apps once per onCreate; the list is not reloaded on
		// resume.
		installedApps = TaskLister.getInstalledApps(this);
		appListAdapter = new WhiteListAdapter(this, installedApps,
				selectedPackages);
		appListView.setAdapter(appListAdapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// As on the boost screen, CleanTrigger.prepareClean runs on every resume.
		CleanTrigger.prepareClean(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengHelper.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
