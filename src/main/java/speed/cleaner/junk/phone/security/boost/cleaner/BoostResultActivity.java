/*
 * Shows the result screen after a memory boost: an ad, the amount of memory released, an optional
 * battery tip and a rating prompt. onCreate first takes a native ad from BoostAdManager under the
 * AdIds.getR1Id id, then falls back to the getR2Id id. It fills the ad card from the saved AdData
 * record where a field is present and uses the ad's own images and texts otherwise. Without a
 * loaded ad it shows a banner for slot "r" instead. Back navigation records a clean time and
 * returns to MainActivity, and onDestroy recycles the bitmaps and image views that onCreate
 * filled.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.b.MemoryBoostChecker;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.CleanTrigger;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ImageUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryCleaner;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.MemoryUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.SystemInfo;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdData;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.NativeAdRequest;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.AdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.ad.BoostAdManager;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.AdIds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.view.BoostPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.CustomImageView;

public class BoostResultActivity extends Activity {
    private CustomImageView adBannerView;
    private ImageView adIconView;
    private TextView adNameView;
    private TextView adDescriptionView;
    private Button adInstallButton;

    private LinearLayout adContainer;
    private LinearLayout adChoiceContainer;
    private NativeAd nativeAd;
    private static AdData adResult;

    private FrameLayout adPlaceholder;

    private Bitmap bannerBitmap;
    private Bitmap iconBitmap;
  
    private FrameLayout fiveStarRateLayout;
    private TextView fiveStarRateButton;
    private CustomImageView fiveStarBgView;

    private TextView memoryReleasedView;
    
    private LinearLayout batteryTipLayout;
    TextView batteryTipText, batteryButton;

    private FrameLayout admobBannerLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boost_result);
        UmengHelper.logEvent(this, "BoostResult_Create");

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        // Both ad areas start hidden; later only the native card or the banner area is made
        // visible, depending on whether a native ad has loaded.
        adContainer.setVisibility(View.GONE);

        admobBannerLayout = (FrameLayout) findViewById(R.id.fl_admob_banner);
        admobBannerLayout.setVisibility(View.GONE);

        Context context = getApplicationContext();

        adContainer = (LinearLayout) findViewById(R.id.adContainer);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);

        adResult = new AdData();
        // adResult is static, so it outlives this activity instance. A missing record is an empty
        // one, so a loaded ad then shows its own images and texts.
        adResult = AdData.load(BoostResultActivity.this, "fbad_BoostResult");
        if (adResult == null) {
            adResult = new AdData();
        }

        new BoostAdManager();
        // removeAd takes the ad out of the first slot's store. If that ad is missing or not yet
        // loaded, takeAd is tried with the second id. The ad it returns can also be unloaded,
        // which is why isAdLoaded is checked again below.
        nativeAd = BoostAdManager.removeAd(AdIds.getR1Id(context));
        if (nativeAd == null || !nativeAd.isAdLoaded()) {
            NativeAdRequest adRequest = BoostAdManager.takeAd(AdIds.getR2Id(context));
            if (adRequest != null) {
                nativeAd = adRequest.nativeAd;
            }
        }

        if (nativeAd != null && nativeAd.isAdLoaded()) {
            adPlaceholder.setVisibility(View.GONE);
            adContainer.setVisibility(View.VISIBLE);

            adChoiceContainer = (LinearLayout) findViewById(R.id.ad_choice_container);
            adBannerView = (CustomImageView) findViewById(R.id.ad_banner);
            adIconView = (ImageView) findViewById(R.id.ad_icon);
            adNameView = (TextView) findViewById(R.id.ad_name);
            adDescriptionView = (TextView) findViewById(R.id.ad_description);
            adInstallButton = (Button) findViewById(R.id.ad_install);

            // Saved banner bytes are used only when they decode to a bitmap. Empty bytes or a
            // failed decode fall back to downloading the ad's cover image. Afterwards largeImage
            // is set to null, so the static record no longer holds the byte array.
            if (adResult.largeImage != null && adResult.largeImage.length != 0) {
                bannerBitmap = ImageUtils.bytesToBitmap(adResult.largeImage);
                if (bannerBitmap == null) {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBannerView);
                } else {
                    adBannerView.setImageBitmap(bannerBitmap);
                }
                adResult.largeImage = null;
            } else {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdCoverImage(), adBannerView);
            }

            // The icon follows the same rule as the banner: the saved smallImage bytes are used if
            // they decode, and otherwise the icon is downloaded with getAdIcon.
            if (adResult.smallImage != null && adResult.smallImage.length != 0) {
                iconBitmap = ImageUtils.bytesToBitmap(adResult.smallImage);
                if (iconBitmap == null) {
                    NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIconView);
                } else {
                    adIconView.setImageBitmap(iconBitmap);
                }
                adResult.smallImage = null;
            } else {
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIconView);
            }

            // Each text uses the saved value unless it is null or empty. For example, a record
            // with title "" shows nativeAd.getAdTitle() instead.
            if (TextUtils.isEmpty(adResult.title)) {
                adNameView.setText(nativeAd.getAdTitle());
            } else {
                adNameView.setText(adResult.title);
            }

            if (TextUtils.isEmpty(adResult.description)) {
                adDescriptionView.setText(nativeAd.getAdBody());
            } else {
                adDescriptionView.setText(adResult.description);
            }

            if (TextUtils.isEmpty(adResult.callToAction)) {
                adInstallButton.setText(nativeAd.getAdCallToAction());
            } else {
                adInstallButton.setText(adResult.callToAction);
            }

            // Index 0 places the AdChoices view first in its container.
            AdChoicesView adChoicesView = new AdChoicesView(getApplicationContext(), nativeAd, true);
            adChoiceContainer.addView(adChoicesView, 0);

            // The whole card is registered, not just the install button, so the ad SDK handles
            // taps anywhere in it.
            nativeAd.registerViewForInteraction(adContainer);
        } else { // admob banner
            // No usable native ad: hide both views, show the banner area and request the banner
            // for slot "r".
            adContainer.setVisibility(View.GONE);
            adPlaceholder.setVisibility(View.GONE);
            admobBannerLayout.setVisibility(View.VISIBLE);
            AdManager.showAd(context, admobBannerLayout, "r", null);
        }

        batteryTipLayout = (LinearLayout) findViewById(R.id.open_battery_tip);
        batteryTipText = (TextView) findViewById(R.id.text_open_battery_tip);
        batteryButton = (TextView) findViewById(R.id.text_open_battery_button);
        // The tip and its button are shown only when CleanerPrefs reports the charging locker as
        // disabled; otherwise the whole tip layout is hidden.
        if (CleanerPrefs.isChargingLockerDisabled(context)) {
            batteryTipLayout.setVisibility(View.VISIBLE);
            batteryButton.setVisibility(View.VISIBLE);
            batteryTipText.setText(R.string.result_screen_save_on_des);
        } else {
            batteryTipLayout.setVisibility(View.GONE);
        }

        // The listener is attached in both cases; while the layout is hidden the button cannot be
        // tapped.
        batteryButton.setOnClickListener(new ResultBatteryClickListener(this));

        memoryReleasedView = (TextView) findViewById(R.id.memory_released);
        // The after-boost figure goes into a static field of MemoryUtils and is set just before
        // the released size is formatted.
        MemoryUtils.memoryAfter = MemoryUtils.getAvailableMemory(this);
        
        String display = MemoryUtils.formatReleasedSize(this);
        memoryReleasedView.setText(display);
        
        findViewById(R.id.back).setOnClickListener(new ResultBackClickListener(this));

        fiveStarBgView = (CustomImageView) findViewById(R.id.five_star_bg);
        fiveStarRateLayout = (FrameLayout) findViewById(R.id.five_star_rate);
        // The rating prompt appears only when the package list contains "com.android.vending".
        // Both the layout and its button get click listeners.
        if (SystemInfo.getInstance(BoostResultActivity.this).getInstalledPackageNames().contains("com.android.vending")) {
            fiveStarRateButton = (TextView) findViewById(R.id.five_star_rate_btn);
            fiveStarRateLayout.setVisibility(View.VISIBLE);
            fiveStarRateLayout.setOnClickListener(new RateLayoutClickListener(this));

            fiveStarRateButton.setOnClickListener(new RateButtonClickListener(this));
        } else {
            fiveStarRateLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Clears activities above MainActivity and shows it, then closes the popup and finishes.
     */
    final void returnToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses an existing MainActivity and finishes the activities above it, instead
        // of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PREVIOUS_IS_TOP lets the system treat this activity, which finishes right below, as no
        // longer the top one.
        intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        startActivity(intent);
        // The popup is dismissed before finish so it does not outlive this activity.
        BoostPopup.dismiss();
        finish();
    }
    
    final void recordCleanTime() {
        // Backdates the stored clean time once the last clean is more than 47 seconds old
        long lastTime = MemoryBoostChecker.getCleanTime(this);
        long currentTime = System.currentTimeMillis();
        // If the last clean was 47 seconds ago or less, nothing is written.
        if (currentTime - lastTime > 47000) {
            SharedPreferences prefs = getSharedPreferences("event_time", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The stored value is now minus 47000 ms. For example, with now 100000 and last 40000,
            // the gap is 60000, which is more than 47000, so 100000 - 50000 + 3000 = 53000 is
            // written to "clean_time" in the "event_time" prefs.
            editor.putLong("clean_time", currentTime-50000+3000);
            editor.apply();
        }
    }

    @Override
    protected void onDestroy() {
        // Each bitmap is recycled only if it is not already recycled, and the field is nulled so a
        // second pass skips it.
        if (bannerBitmap != null && !bannerBitmap.isRecycled()) {
            bannerBitmap.recycle();
            bannerBitmap = null;
        }
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
            iconBitmap = null;
        }
        
        // The image views are passed to ImageUtils.recycleImage, including the five-star
        // background, which is filled by its layout and not by onCreate.
        ImageUtils.recycleImage(adBannerView);
        ImageUtils.recycleImage(adIconView);
        ImageUtils.recycleImage(fiveStarBgView);
        
        // Cleanup runs before super.onDestroy, while the activity is still in its destroy
        // callback.
        MemoryCleaner.cleanUp();
        
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // prepareClean runs on every resume, including the first one after onCreate.
        CleanTrigger.prepareClean(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics pause is reported after the framework's own pause handling.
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

    @Override
    public void onBackPressed() {
        // While BoostPopup is showing, back is ignored. Otherwise the clean time is recorded
        // first, and then the screen returns to MainActivity.
        if (!BoostPopup.isShowing()) {
            recordCleanTime();
            returnToMain();
        }
    }
}
