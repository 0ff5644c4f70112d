/*
 * Holds all the state of one boost and coordinates its helpers. BoostAnimationListener starts the
 * loop, refreshProgress opens each app's details page, BoostAppKilledReceiver counts finished
 * apps, and the phone-state, system-dialog and close handlers abort. The static current field ties
 * these together: only the popup passed through resetState may refresh or dismiss, so late
 * callbacks for an older popup do nothing. dismissPopup clears current first, which turns every
 * later close call into a no-op.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.BoostResultActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.MainActivity;
import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;
import speed.cleaner.junk.phone.security.boost.cleaner.services.BoostAccessibilityService;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.task.AppInfo;

/**
 * The boost overlay that MainActivity.startBoost fills and shows. Once its UFO animation ends it
 * has BoostAccessibilityService stop the apps in appsToKill one at a time, through each app's
 * details page in Settings, counting each "appkilled" broadcast; after the last one it closes
 * and opens BoostResultActivity.
 */
public final class BoostPopup {
    /**
     * Only cleared here; dismissPopup resets it at the end of every boost.
     */
    public static boolean boosting;

    // The popup of the running boost, from resetState until dismissPopup.
    private static BoostPopup current;

    public MainActivity activity;
    public Context context;
    public float progress;
    public boolean stopped;
    /**
     * A raw list of AppInfo. refreshProgress indexes it by killedCount, so it must hold at least
     * totalCount entries.
     */
    public List appsToKill = new ArrayList();
    public int killedCount;
    public int totalCount;
    public int smallTextSize;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public View rootView;
    public ImageView turboBackground;
    public ImageView turboImage;
    public RelativeLayout mainLayout;
    public ImageView animatedBackground;
    public ImageView ufoLight;
    public ImageView appIcon;
    public TextView boostingText;
    View progressLayout;
    TextView progressText;

    public BroadcastReceiver phoneStateReceiver;
    public BroadcastReceiver appKilledReceiver;
    public BroadcastReceiver closeDialogsReceiver;

    final ProgressUpdateHandler handler = new ProgressUpdateHandler(this);

    public static boolean isBoosting() {
        return boosting;
    }

    public static boolean isShowing() {
        return current != null && current.rootView != null;
    }

    /** Closes the overlay on screen, if any, without opening the result. */
    public static void dismiss() {
        if (isShowing()) {
            current.stopped = true;
            current.dismissPopup();
        }
    }

    /** Readies this popup for a new boost: it becomes the current one, with nothing to stop yet. */
    public void resetState() {
        // The application context is stored because dismissPopup unregisters the receivers and
        // starts activities with it, possibly after the activity has paused.
        context = activity.getApplicationContext();
        appsToKill.clear();
        current = this;
    }

    /** Shows the next app to stop and opens its details page for BoostAccessibilityService. */
    public static void refreshProgress(BoostPopup popup) {
        // Ignores calls for a popup that is no longer current, such as a message that arrives
        // after dismiss.
        if (current != popup) {
            return;
        }
        // killedCount is the index of the next app: with 2 of 5 done, it shows the third entry.
        AppInfo app = (AppInfo) popup.appsToKill.get(popup.killedCount);
        popup.appIcon.setImageDrawable(app.getIcon(popup.context));
        popup.boostingText.setText(app.label);
        // Set before the details page opens; dismissPopup resets it when the boost ends.
        BoostAccessibilityService.setStep(1);
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + app.packageName));
        // NEW_TASK is required because the start uses the application context; NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep the details pages out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        popup.context.startActivity(intent);
    }

    /**
     * Removes the overlay and its receivers and ends the boost. Unless it was stopped, the clean
     * time is recorded and the result screen opens.
     */
    public void dismissPopup() {
        if (current != this) {
            return;
        }
        // Cleared first, so re-entrant or later calls return at the check above.
        current = null;
        boosting = false;
        BoostAccessibilityService.resetStep();
        try {
            // removeView throws if the view is not attached; catching it lets the receivers below
            // still be unregistered.
            windowManager.removeView(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.unregisterReceiver(phoneStateReceiver);
        context.unregisterReceiver(appKilledReceiver);
        context.unregisterReceiver(closeDialogsReceiver);
        if (!stopped) {
            MemoryBoostChecker.recordCleanTime(context);
            Intent intent = new Intent(context, BoostResultActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
