/*
 * Runs a memory clean started from a notification and shows its result above an ad. onCreate
 * cancels notification 1, loads the AdData saved as fbad_NotifyBoost and starts the clean. It then
 * takes an ad object from BoostAdManager under the Pr1 id, or the Pr2 id as a fallback, and falls
 * back to AdManager.showAd in the banner frame when none passes c(). startCleaning reads available
 * memory before and after TaskLister.runTasks on a worker thread while a 4000 ms rotation plays,
 * and the released size appears when the rotation ends. The static canFinish flag blocks
 * touch-to-close from the end of onCreate until that moment.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.a.k;

import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.NotificationUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdData;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.NativeAdRequest;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.crash.CrashReportInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.tasks.TaskLister;
import speed.cleaner.junk.phone.security.boost.cleaner.view.CustomImageView;

public class NotifyBoostResultActivity extends Activity {

    private LinearLayout adLayout;
    private CustomImageView adBanner;
    private ImageView adIcon;
    private TextView adName;
    private TextView adDescription;
    private Button adInstall;
    private k nativeAd;
    private AdData adData;

    private Bitmap bannerBitmap = null;
    private Bitmap iconBitmap = null;

    private FrameLayout admobBannerLayout;

    /**
     * Static, so it is shared across instances and readable by other classes through canFinish();
     * while it is false, touches do not close the screen.
     */
    static boolean canFinish = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_boost_result);

        NotificationUtils.cancelNotification(this, 1);

        UmengHelper.logEvent(this, "NofifyBoost_Create");

        CrashReportInitializer.init(getApplicationContext());

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);

        admobBannerLayout = (FrameLayout) findViewById(R.id.fl_admob_banner);
        adLayout.setVisibility(View.GONE);
        admobBannerLayout.setVisibility(View.GONE);

        getApplicationContext();
        adLayout.setVisibility(View.VISIBLE);

        adData = new AdData();
        adData = AdData.load(this, "fbad_NotifyBoost");
        // Started before the ad is chosen so the animation and the worker thread begin at once;
        // the ad code below does not use their results.
        startCleaning();

        adLayout = (LinearLayout) findViewById(R.id.ad_layout);
        BoostAdManager nativeAdManager = new BoostAdManager();
        // The Pr1 slot comes first; takeAd for Pr2 is used only when this gives null or c()
        // returns false, and a null request leaves nativeAd unchanged.
        nativeAd = nativeAdManager.removeAd(AdIds.getPr1Id(getApplicationContext()));
        if (nativeAd == null || !nativeAd.c()) {
            NativeAdRequest loader = nativeAdManager.takeAd(AdIds.getPr2Id(getApplicationContext()));
            if (loader != null) {
                nativeAd = loader.nativeAd;
            }
        }
        if (nativeAd != null && nativeAd.c()) {

            adBanner = (CustomImageView) findViewById(R.id.ad_banner);
            adIcon = (ImageView) findViewById(R.id.ad_icon);
            adName = (TextView) findViewById(R.id.ad_name);
            adDescription = (TextView) findViewById(R.id.ad_description);
            adInstall = (Button) findViewById(R.id.ad_install);

            // A saved value is used only when it is present and, for text, non-blank after trim.
            // For example, a null description falls back to nativeAd.g().
            if (adData != null && adData.largeImage != null && adData.largeImage.length != 0) {
                bannerBitmap = ImageUtils.bytesToBitmap(adData.largeImage);
                if (bannerBitmap == null) {
                    k.a(nativeAd.e(), adBanner);
                } else {
                    adBanner.setImageBitmap(bannerBitmap);
                }
                adData.largeImage = null;
            } else {
                k.a(nativeAd.e(), adBanner);
            }

            if (adData != null && adData.smallImage != null && adData.smallImage.length != 0) {
                iconBitmap = ImageUtils.bytesToBitmap(adData.smallImage);
                if (iconBitmap == null) {
                    k.a(nativeAd.d(), adIcon);
                } else {
                    adIcon.setImageBitmap(iconBitmap);
                }
                adData.smallImage = null;
            } else {
                k.a(nativeAd.d(), adIcon);
            }

            if (adData != null && adData.title != null && !"".equals(adData.title.trim())) {
                adName.setText(adData.title);
            } else {
                adName.setText(nativeAd.f());
            }

            if (adData != null && adData.description != null && !"".equals(adData.description.trim())) {
                adDescription.setText(adData.description);
            } else {
                adDescription.setText(nativeAd.g());
            }

            if (adData != null && adData.callToAction != null && !"".equals(adData.callToAction.trim())) {
                adInstall.setText(adData.callToAction);
            } else {
                adInstall.setText(nativeAd.h());
            }

            nativeAd.a(adLayout);
        } else {

            adLayout.setVisibility(View.GONE);
            adLayout.setVisibility(View.GONE);
            // The banner frame is made visible before showAd is called and nothing here hides it
            // again; no listener is passed.
            admobBannerLayout.setVisibility(View.VISIBLE);

            AdManager.showAd(getApplicationContext(), admobBannerLayout, "pr", null);
        }
        // Set after startCleaning has started the animation, so touches are ignored until
        // onAnimationEnd sets the flag back to true.
        canFinish = false;
    }

    /**
     * Starts the clean on a worker thread and the rotation on the UI thread side by side. Nothing
     * waits for the thread: only the end of the animation decides when the result text is read and
     * shown.
     */
    private void startCleaning() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Static fields on MemoryUtils carry the two readings from this thread to the
                // display code.
                MemoryUtils.memoryBefore = MemoryUtils.getAvailableMemory(NotifyBoostResultActivity.this);
                TaskLister.runTasks(NotifyBoostResultActivity.this);
                MemoryUtils.memoryAfter = MemoryUtils.getAvailableMemory(NotifyBoostResultActivity.this);
            }
        }).start();

        final ImageView cleanIconBg = (ImageView) findViewById(R.id.cleanIconBg);
        final ImageView cleanIconCircle = (ImageView) findViewById(R.id.cleanIconCircle);
        final ImageView cleanFinishedIcon = (ImageView) findViewById(R.id.cleanFinishedIcon);
        final TextView inCleaning = (TextView) findViewById(R.id.in_cleaning);
        final LinearLayout cleanFinishedText = (LinearLayout) findViewById(R.id.clean_finished_text);
        final TextView memoryReleased = (TextView) findViewById(R.id.memory_released);

        Animation rotatingAnim = AnimationUtils.loadAnimation(this, R.anim.boosting_machine_rotating);
        // The duration is forced to 4000 ms whatever the resource sets, which fixes how long the
        // cleaning stage lasts.
        rotatingAnim.setDuration(4000);
        rotatingAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotatingAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Swaps the in-progress views for the finished ones and fills in the
                // released-memory text.
                cleanIconBg.setVisibility(View.GONE);
                cleanIconCircle.setVisibility(View.GONE);
                inCleaning.setVisibility(View.GONE);
                memoryReleased.setText(MemoryUtils.formatReleasedSize(NotifyBoostResultActivity.this));
                cleanFinishedText.setVisibility(View.VISIBLE);
                cleanFinishedIcon.setVisibility(View.VISIBLE);

                // Touches may close the screen from here on.
                canFinish = true;
                // recordCleanTime is called only when isCleanTimeExpired is true, so a clean
                // inside an unexpired window leaves the recorded time alone.
                if (MemoryBoostChecker.isCleanTimeExpired(getApplicationContext())) {
                    MemoryBoostChecker.recordCleanTime(getApplicationContext());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        cleanIconCircle.startAnimation(rotatingAnim);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While canFinish is false, each touch is consumed and ignored; afterwards any touch that
        // reaches the activity closes it.
        if (canFinish) {
            finish();
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only bitmaps decoded from AdData are recycled here, and nativeAd may be null when the
        // banner branch ran.
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        ImageUtils.recycleImage(adBanner);
        ImageUtils.recycleImage(adIcon);
        if (nativeAd != null) {
            nativeAd.j();
            nativeAd.b();
            nativeAd = null;
        }
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();
        CleanTrigger.prepareClean(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengHelper.onPause(this);
        // Reset before finishing, so a pause during the animation does not leave the shared static
        // flag false.
        canFinish = true;
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public static boolean canFinish() {
        return canFinish;
    }
}
