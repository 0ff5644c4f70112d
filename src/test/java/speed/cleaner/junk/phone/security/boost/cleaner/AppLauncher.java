/*
 * Drives a full launcher start of the app under Robolectric with native graphics. It installs
 * three packages and reports them as running processes so the main screen has apps to list. It
 * then resolves the app's own MAIN/LAUNCHER activity from the package manager and builds that
 * activity with the same intent. The main looper is pumped until the app count view turns visible,
 * and then the shown view tree is captured as text and as an image.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn -Pstart test): the host launches the app through its MAIN/LAUNCHER intent on a
 * device with a few running apps, then prints the main screen's texts and writes target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        String[] running = {"com.example.mail", "com.example.maps", "com.example.music"};
        for (int i = 0; i < running.length; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = running[i];
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = running[i];
            // substring(12) drops the twelve-character prefix, so the labels become "mail", "maps"
            // and "music".
            info.applicationInfo.nonLocalizedLabel = running[i].substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
            // Process ids run 1000, 1001 and 1002, and each process lists only its own package.
            processes.add(new ActivityManager.RunningAppProcessInfo(running[i], 1000 + i, new String[]{running[i]}));
        }
        // The shadowed ActivityManager now reports these three processes to any code that asks for
        // running apps.
        shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE)).setProcesses(processes);

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity for
        // this package.
        ResolveInfo target = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, target.activityInfo.name);
        // asSubclass fails with ClassCastException if the resolved class is not an Activity;
        // setup() drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(Class.forName(target.activityInfo.name).asSubclass(Activity.class), launcher)
                .setup().get();
        View appNum = activity.findViewById(R.id.appNum);
        // Runs at most 100 rounds, about 5 s of wall time. The real sleep lets background threads
        // progress, and idleFor advances the paused looper clock by 100 ms to run due posts. If
        // the view never turns visible, the loop simply ends.
        for (int i = 0; i < 100 && appNum.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Three more seconds of looper time let pending animations and delayed posts settle before
        // the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/main.png");
    }

    /**
     * Walks the tree depth-first in pre-order. isShown is false when the view or any ancestor is
     * not VISIBLE, so a hidden subtree is pruned whole.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
