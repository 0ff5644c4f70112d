/*
 * Lets the user manage the ignore white list by showing a list of packages, a remove button that
 * starts disabled, a link to the add screen and a back link. onCreate builds the list once from
 * TaskLister.listTasks and gives the adapter the same selectedPackages instance that the activity
 * exposes as a public field, so the adapter and the activity refer to one selection list. The
 * click listeners receive this activity, so they can reach these fields.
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

/**
 * 这个activity是允许用户管理忽略白名单的，
 *
 */
public class IgnoreListActivity extends Activity {

    /**
     * Raw lists: their element type is set by TaskLister and by whatever the adapter and listeners
     * add.
     */
    public List selectedPackages;
    List whiteListPackages;
    private ListView whiteListView;
    WhiteListAdapter whiteListAdapter;
    Button removeFromWhiteListButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_ignore_list);
        selectedPackages = new ArrayList();
        selectedPackages.clear();
        UmengHelper.logEvent(this, "WhiteList_Create");

        // 按钮被创建以后就被disable了
        removeFromWhiteListButton = (Button) findViewById(R.id.removeFromWhiteListButton);
        removeFromWhiteListButton.setEnabled(false);

        whiteListView = (ListView) findViewById(R.id.whiteList);

        // Item clicks and button clicks go to listener classes that receive this activity, so they
        // can use the lists, the adapter and the remove button through its fields.
        whiteListView.setOnItemClickListener(new IgnoreListItemClickListener(this));

        removeFromWhiteListButton.setOnClickListener(new RemoveWhiteListClickListener(this));
        findViewById(R.id.toAddWhiteList).setOnClickListener(new ToAddWhiteListClickListener(this));

        // 关闭本页面
        findViewById(R.id.back).setOnClickListener(new IgnoreListBackClickListener(this));

        // The list is loaded only in onCreate, so it is not refreshed when the activity resumes.
        whiteListPackages = TaskLister.listTasks(this);
        // The adapter is built after selectedPackages exists, so it gets the same empty list that
        // the listeners later see.
        whiteListAdapter = new WhiteListAdapter(this, whiteListPackages, selectedPackages);
        whiteListView.setAdapter(whiteListAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // prepareClean runs on every resume, as it does on the boost result screen.
        CleanTrigger.prepareClean(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to analytics after the framework's pause.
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
