/*
 * Two static ints drive the service: step, set from outside through setStep, and stage, which
 * moves forward as window changes arrive while step is 1. One stage per event: find and press
 * force stop, then press the dialog's positive button, then go back and broadcast. Any step change
 * clears stage, so each app starts fresh.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.services;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Stops the apps of a boost: on the app-details page of Settings that BoostPopup opens it presses
 * force stop, confirms the dialog, goes back and reports the app as killed. Connected after
 * AccessibilityPopup sent the user to the accessibility settings, it tells MainActivity to boost.
 */
public class BoostAccessibilityService extends AccessibilityService {
    /** True from onServiceConnected until the service is unbound or destroyed. */
    public static boolean connected;

    // 0 idle, 1 boosting, 2 sent to the accessibility settings by AccessibilityPopup.
    private static int step;

    // For the details page now open: 0 force stop not pressed yet, 1 pressed (confirm dialog
    // awaited), 2 done.
    private static int stage;

    /**
     * Example: setStep(1) after an app that finished moves stage from 2 back to 0, so the next
     * page is searched for force stop again.
     */
    public static void setStep(int newStep) {
        step = newStep;
        stage = 0;
    }

    public static void resetStep() {
        setStep(0);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        connected = true;
        // Only step 2 sends the broadcast, whose action is the package name followed by
        // .openaccessibility.
        if (step == 2) {
            sendBroadcast(new Intent(getPackageName() + ".openaccessibility"));
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Content changes inside one window are ignored, so each stage needs a new window, such as
        // the dialog opening.
        if (step != 1 || event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            return;
        }
        // The root can be null; findNode then returns null and the event does nothing.
        AccessibilityNodeInfo root = getRootInActiveWindow();
        if (stage == 0) {
            // The search is by text, not id, which is why the label is taken from Settings in its
            // own language.
            AccessibilityNodeInfo button = findNode(root, null, forceStopLabel());
            if (button != null) {
                // The matched node may be a text child of the button; climbing to the nearest
                // clickable ancestor gives the node that takes the click, or the top ancestor if
                // none is clickable.
                while (!button.isClickable() && button.getParent() != null) {
                    button = button.getParent();
                }
                // A disabled button skips stage 1, since no confirm dialog will open.
                if (button.isEnabled()) {
                    button.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                    stage = 1;
                } else {
                    // already stopped
                    appKilled();
                }
            }
        } else if (stage == 1) {
            // android:id/button1 is the platform id of a dialog's positive button, so the confirm
            // is found by id in any language.
            AccessibilityNodeInfo confirm = findNode(root, "android:id/button1", null);
            if (confirm != null) {
                confirm.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                appKilled();
            }
        }
    }

    private void appKilled() {
        // Stage 2 makes later events do nothing until setStep resets it.
        stage = 2;
        // Going back closes the details page.
        performGlobalAction(GLOBAL_ACTION_BACK);
        // Listeners for this fixed action learn that one app is done.
        sendBroadcast(new Intent("com.nevergiveup.doit.appkilled"));
    }

    // The force-stop button's text in the Settings app's own language.
    private String forceStopLabel() {
        try {
            // A missing Settings package throws NameNotFoundException, which is caught so the
            // fallback is used.
            Resources resources = getPackageManager().getResourcesForApplication("com.android.settings");
            int id = resources.getIdentifier("force_stop", "string", "com.android.settings");
            if (id != 0) {
                return resources.getString(id);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Also used when Settings has no force_stop string, that is when getIdentifier gives 0.
        return "Force stop";
    }

    // The first node, depth first, with the view id, or else with the text (any case).
    private static AccessibilityNodeInfo findNode(AccessibilityNodeInfo node, String viewId, String text) {
        if (node == null) {
            return null;
        }
        // With a viewId only the id is compared; without one the node's text must be non-null and
        // equal as a whole, ignoring case, so "FORCE STOP" matches "Force stop" but "Force stop
        // app" does not.
        if (viewId != null ? viewId.equals(node.getViewIdResourceName())
                : node.getText() != null && text.equalsIgnoreCase(node.getText().toString())) {
            return node;
        }
        // Children are tried in order, so the first match in a depth-first walk wins.
        for (int i = 0; i < node.getChildCount(); i++) {
            AccessibilityNodeInfo found = findNode(node.getChild(i), viewId, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // connected is cleared both here and in onDestroy, so it is false after either way the
        // service ends.
        connected = false;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        connected = false;
        super.onDestroy();
    }
}
