/*
 * Shows a popup ad over the current screen and closes as soon as the activity is paused. onCreate
 * first asks BoostAdManager.removeAd for an object under the P1 id and falls back to takeAd under
 * the P2 id. It fills the popup only when the resulting nativeAd passes c(). Each text and image
 * comes from the AdData saved as fbad_Notify when that value is present, and otherwise from calls
 * on nativeAd. When there is no usable object, the popup is hidden and AdManager.showAd loads a
 * banner into a frame behind a looping loading animation. onDestroy recycles the decoded bitmaps
 * and releases nativeAd.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.a.k;
import com.google.android.gms.ads.AdListener;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdData;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.NativeAdRequest;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.crash.CrashReportInitializer;
import speed.cleaner.junk.phone.security.boost.cleaner.view.CustomImageView;

public class NotifyAdActivity extends Activity {
    private LinearLayout resultPopup;
    private CustomImageView adBanner;
    private ImageView adIcon;
    private TextView adTitle;
    private TextView adDescription;
    private Button adInstall;
    private k nativeAd;
    private AdData adData;

    /**
     * Set only when bytes from AdData decode successfully; onDestroy recycles these, and null
     * means the view got its image from nativeAd instead.
     */
    private Bitmap bannerBitmap = null;
    private Bitmap iconBitmap = null;

    /**
     * Frame for the fallback banner, shown only in the branch where nativeAd is unusable.
     */
    FrameLayout admobBannerLayout;
    ImageView adLoading, adLoadingBg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notify_ad);

        UmengHelper.logEvent(this, "NotifyAd_Create");

        CrashReportInitializer.init(getApplicationContext());

        resultPopup = (LinearLayout) findViewById(R.id.result_popup);

        admobBannerLayout = (FrameLayout) findViewById(R.id.fl_admob_banner);
        // Both containers start hidden, and one of the two branches below reveals exactly one of
        // them.
        resultPopup.setVisibility(View.GONE);
        admobBannerLayout.setVisibility(View.GONE);

        getApplicationContext();
        resultPopup.setVisibility(View.VISIBLE);

        BoostAdManager nativeAdManager = new BoostAdManager();

        adData = new AdData();
        // Every later read of adData checks it for null, so the screen can still be filled from
        // nativeAd if load yields nothing.
        adData = AdData.load(this, "fbad_Notify");
        // The P1 slot is tried first; the P2 request is used only when this gives null or its c()
        // returns false.
        nativeAd = nativeAdManager.removeAd(AdIds.getP1Id(getApplicationContext()));
        if (nativeAd != null) {
            nativeAd.c();
        }
        if (nativeAd == null || !nativeAd.c()) {
            NativeAdRequest loader = nativeAdManager.takeAd(AdIds.getP2Id(getApplicationContext()));
            if (loader !=  null) {
                // Only the nativeAd held by the request is kept; a null request leaves nativeAd as
                // it was, and the c() check below decides again.
                nativeAd = loader.nativeAd;
                if (nativeAd != null) {
                    nativeAd.c();
                }
            }
        }

        if (nativeAd != null && nativeAd.c()) {

            resultPopup = (LinearLayout) findViewById(R.id.result_popup);
            // Tapping anywhere on the popup closes the activity.
            resultPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            adBanner = (CustomImageView) findViewById(R.id.ad_banner);
            adIcon = (ImageView) findViewById(R.id.ad_icon);
            adTitle = (TextView) findViewById(R.id.ad_title);
            adDescription = (TextView) findViewById(R.id.ad_description);
            adInstall = (Button) findViewById(R.id.ad_install);

            // Every field follows the same rule: a saved value wins only when it is non-null and
            // non-empty, and for text non-blank after trim. For example, a title of "  " trims to
            // "", so the title comes from nativeAd.f().
            if (adData != null && adData.largeImage != null && adData.largeImage.length != 0) {
                bannerBitmap = ImageUtils.bytesToBitmap(adData.largeImage);
                // A failed decode falls back to k.a with nativeAd.e() rather than leaving the
                // banner empty.
                if (bannerBitmap == null) {
                    k.a(nativeAd.e(), adBanner);
                } else {
                    adBanner.setImageBitmap(bannerBitmap);
                }
                // The bytes are dropped once decoded, so adData no longer holds the array.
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
                adTitle.setText(adData.title);
            } else {
                adTitle.setText(nativeAd.f());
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

            // Called only after every view has been filled, and passed the popup container.
            nativeAd.a(resultPopup);
        } else {

            resultPopup.setVisibility(View.GONE);
            admobBannerLayout.setVisibility(View.VISIBLE);

            adLoading = (ImageView) findViewById(R.id.iv_ad_loading);
            adLoadingBg = (ImageView) findViewById(R.id.iv_ad_loading_bg);

            // getDrawable must return an AnimationDrawable here or the cast throws; the null check
            // covers a view with no drawable.
            adLoading.setImageResource(R.drawable.notify_ad_loading);
            AnimationDrawable anim = (AnimationDrawable) adLoading.getDrawable();
            if (anim != null) {
                anim.start();
            }

            // Only the onAdLoaded() callback hides the loading images. If it never fires, the
            // loading animation keeps running.
            AdManager.showAd(getApplicationContext(), admobBannerLayout, "p", new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Hiding both loading images uncovers the banner inside admobBannerLayout,
                    // which was already made visible before loading began.
                    adLoading.setVisibility(View.GONE);
                    adLoadingBg.setVisibility(View.GONE);
                    admobBannerLayout.setVisibility(View.VISIBLE);
                }

            });
        }

    }

    /**
     * Swallows every touch that reaches the activity; closing happens only through the popup click
     * listener or onPause.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Only bitmaps this activity decoded itself are recycled and nulled, and the isRecycled
        // check keeps a second pass harmless.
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

        // nativeAd is null in the banner branch when both slots came back empty, hence the guard.
        if (nativeAd != null) {
            nativeAd.j();
            nativeAd.b();
            nativeAd = null;
        }
        System.gc();

        super.onDestroy();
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
        // Finishing on every pause tears the popup down as soon as anything covers it, so it is
        // never resumed.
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
}
