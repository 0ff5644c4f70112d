/*
 * Switches app tiles in the main activity's grid between an ignored, dimmed look and their normal
 * look, driven by handler messages that carry a list of package names. handleMessage sends what 1
 * to the dimming mode and what 2 to the restoring mode, and drops messages with no obj or any
 * other code. The activity is held in a static weak reference that each new handler replaces, so
 * every instance acts on the most recently constructed activity. The icon's alpha doubles as the
 * state flag: 1.0 means normal and 0.3 means ignored. While a tile is ignored, its memory text is
 * parked in the appNameBack view, and the main handler is told of each change with message 6 or 5.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

final class IgnoreStateHandler extends Handler {
    /**
     * Static, so it is shared by all instances; the constructor overwrites it, and its referent
     * can be cleared once the activity is collected, which updateIgnoreState checks for.
     */
    private static WeakReference activityRef;

    public IgnoreStateHandler(MainActivity mainActivity) {
        activityRef = new WeakReference(mainActivity);
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // A null obj is dropped before the cast, so both modes receive a non-null list here.
        if (message.obj != null) {
            switch (message.what) {
                case 1:
                    updateIgnoreState(1, (List) message.obj);
                    return;
                case 2:
                    updateIgnoreState(2, (List) message.obj);
                    return;
                default:
                    return;
            }
        }
    }

    // Mode 1 dims the matching grid items as ignored, any other mode restores them.
    private static void updateIgnoreState(int mode, List list) {
        GridView gridView;
        MainActivity mainActivity = (MainActivity) activityRef.get();
        // Nothing changes when the activity is gone, the list container is GONE, the grid is
        // missing or the list is null.
        if (mainActivity != null && mainActivity.appListContainer != null && mainActivity.appListContainer.getVisibility() != View.GONE && mainActivity.appGrid != null && list != null) {
            Iterator it = list.iterator();
            gridView = mainActivity.appGrid;
            while (it.hasNext()) {
                String packageName = (String) it.next();
                // Only children currently attached to the grid are scanned, so tiles scrolled out
                // of view are not changed; each package name is checked against every attached
                // child.
                for (int i2 = 0; i2 < gridView.getChildCount(); i2++) {
                    View childAt = gridView.getChildAt(i2);
                    // Tiles are matched by the text of their package-name view.
                    if (packageName.equals(((TextView) childAt.findViewById(R.id.appPackageName)).getText())) {
                        TextView appName = (TextView) childAt.findViewById(R.id.appName);
                        TextView appMemory = (TextView) childAt.findViewById(R.id.appMemory);
                        TextView appNameBack = (TextView) childAt.findViewById(R.id.appNameBack);
                        ImageView appIcon = (ImageView) childAt.findViewById(R.id.appIcon);
                        if (mode == 1) {
                            // The exact 1.0 check stops a tile from being dimmed twice, which
                            // would overwrite appNameBack with the placeholder text instead of the
                            // memory value.
                            if (ViewHelper.getAlpha(appIcon) == 1.0f) {
                                ViewHelper.setAlpha(appIcon, 0.3f);
                                appName.setTextColor(mainActivity.getResources().getColor(R.color.font_color_app_memory));
                                appNameBack.setText(appMemory.getText());
                                appMemory.setText(R.string.activity_main_has_ignore);
                                if (MainActivity.getMainHandler() != null) {
                                    // One message goes out per tile actually changed, so three
                                    // newly ignored packages send three 6 messages, while a tile
                                    // that was already dimmed sends none.
                                    MainActivity.getMainHandler().sendEmptyMessage(6);
                                }
                            }
                        } else if (ViewHelper.getAlpha(appIcon) == 0.3f) {
                            // Reached only when the icon is at exactly 0.3, the value mode 1 sets,
                            // so tiles that were never dimmed keep their text.
                            ViewHelper.setAlpha(appIcon, 1.0f);
                            appName.setTextColor(mainActivity.getResources().getColor(R.color.font_color_app_name));
                            appMemory.setTextColor(mainActivity.getResources().getColor(R.color.font_color_app_memory));
                            // Puts back the memory text saved in appNameBack when the tile was
                            // dimmed.
                            appMemory.setText(appNameBack.getText());
                            if (MainActivity.getMainHandler() != null) {
                                MainActivity.getMainHandler().sendEmptyMessage(5);
                            }
                        }
                    }
                }
            }
        }
    }
}
