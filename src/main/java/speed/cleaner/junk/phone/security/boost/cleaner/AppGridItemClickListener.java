/*
 * Handles clicks in MainActivity's app list, where the row icon's alpha encodes the state. At 1.0
 * the app is boosted; at any other value it is ignored. Tapping a boosted row dims it, appends its
 * package to the stored white list, flies a copy of its icon toward the white-list image and sends
 * 6 to mainHandler. Tapping an ignored row restores its look, removes the package through
 * WhiteListStore and sends 5.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;

import speed.cleaner.junk.phone.security.boost.cleaner.b.WhiteListStore;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

/**
 * Toggles an app row between boosted and ignored, using the icon's alpha as the state.
 */
final class AppGridItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MainActivity activity;

    AppGridItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // All five views are looked up inside the tapped row, so the row layout must contain each
        // of these ids.
        ImageView appIcon = (ImageView)view.findViewById(R.id.appIcon);
        TextView appName = (TextView)view.findViewById(R.id.appName);
        TextView appMemory = (TextView)view.findViewById(R.id.appMemory);
        TextView appPackageName = (TextView)view.findViewById(R.id.appPackageName);
        TextView appNameBack = (TextView)view.findViewById(R.id.appNameBack);
        String packageName = appPackageName.getText().toString();
        // Exact float comparison holds because this method only ever sets 1.0 or 0.3. A row at any
        // other alpha takes the restore branch.
        if (ViewHelper.getAlpha(appIcon) == 1.0F)
        {
            ViewHelper.setAlpha(appIcon, 0.3F);
            appName.setTextColor(activity.getResources().getColor(R.color.font_color_app_memory));
            // The memory text is kept in appNameBack so the else branch can put it back when the
            // app is un-ignored.
            appNameBack.setText(appMemory.getText().toString());
            appMemory.setText(R.string.activity_main_has_ignore);
            // Append the package to the stored ';'-separated white list
            if (packageName != null && !"".equals(packageName))
            {
                // The list is stored as one ';'-separated string. If nothing is saved yet, only
                // this package is stored. A package already in the list is appended again.
                String saved = activity.getSharedPreferences("white_list", Context.MODE_PRIVATE).getString("white_pacakges", "");
                if (!"".equals(saved))
                {
                    packageName = saved + ";" + packageName;
                }
            }
            // When a list was already saved, packageName now holds saved + ";" + package, so this
            // call writes the whole combined list back rather than appending.
            WhiteListStore.saveWhiteListPackages(activity, packageName);
            ImageView icon = (ImageView)view.findViewById(R.id.appIcon);
            // The target is looked up in the activity rather than in the row, because the copy
            // flies to the white-list image outside the list.
            View whiteListImg = activity.findViewById(R.id.whileListImg);
            // Without mainLayout there is nowhere to draw the overlay. The animation is then
            // skipped, but the saving, logging and handler message still happen.
            if (activity.mainLayout != null)
            {
                // Any earlier flying icon is removed first, so only one overlay copy exists at a
                // time.
                activity.mainLayout.removeView(activity.rocketIcon);
                activity.rocketIcon = new ImageView(activity);
                int ai[] = new int[2];
                // Both positions are window coordinates in [x, y] form, so subtracting them gives
                // the gap from icon to target that the translation uses.
                icon.getLocationInWindow(ai);
                int ai1[] = new int[2];
                whiteListImg.getLocationInWindow(ai1);
                int j = icon.getWidth();
                int k = icon.getHeight();
                FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(j, k);
                layoutparams.leftMargin = ai[0];
                // Centres the copy on the icon's top edge. For example, an icon at y=500 with
                // height 80 gives topMargin 460.
                layoutparams.topMargin = ai[1] - k / 2;
                activity.rocketIcon.setImageDrawable(icon.getDrawable());
                activity.mainLayout.addView(activity.rocketIcon, layoutparams);
                // The travel is twice the gap between icon and target. For example, icon x=100 and
                // target x=300 gives a 400 px move.
                TranslateAnimation translateanimation = new TranslateAnimation(0.0F, (ai1[0] - ai[0]) * 2, 0.0F, (ai1[1] - ai[1]) * 2);
                translateanimation.setDuration(600L);
                // The scale to half size pivots on the copy's top-left corner, which is the
                // default pivot of this constructor. It runs over the same 600 ms as the move.
                ScaleAnimation scaleanimation = new ScaleAnimation(1.0F, 0.5F, 1.0F, 0.5F);
                scaleanimation.setDuration(600L);
                // Passing true makes both children use the set's interpolator, so the move and the
                // shrink decelerate together. A factor of 2.0 slows down more sharply at the end
                // than the default of 1.0.
                AnimationSet animationset = new AnimationSet(true);
                animationset.setInterpolator(new DecelerateInterpolator(2.0F));
                animationset.addAnimation(translateanimation);
                animationset.addAnimation(scaleanimation);
                animationset.setAnimationListener(new RocketAnimationListener(activity));
                activity.rocketIcon.startAnimation(animationset);
            }
            UmengHelper.logEvent(activity, "Main_event_itemClicked_addWhite");
            // Adding to the list sends 6, which lowers the app count. Removing sends 5, which
            // raises it.
            MainActivity.mainHandler.sendEmptyMessage(6);
        } else
        {
            ViewHelper.setAlpha(appIcon, 1.0F);
            appName.setTextColor(activity.getResources().getColor(R.color.font_color_app_name));
            appMemory.setTextColor(activity.getResources().getColor(R.color.font_color_app_memory));
            // appNameBack must still hold the memory text saved by an earlier dim. Otherwise, the
            // memory line is set to whatever appNameBack holds.
            appMemory.setText(appNameBack.getText());
            // The add branch reads the raw "white_list" preferences directly, while removal goes
            // entirely through WhiteListStore.
            WhiteListStore.removeWhiteListPackage(activity, packageName);
            UmengHelper.logEvent(activity, "Main_event_itemClicked_removeWhite");
            MainActivity.mainHandler.sendEmptyMessage(5);
        }
    }

}
