/*
 * Opens MainActivity's settings menu. Each click rebuilds three AppItem rows from scratch:
 * clean-notify, recommend and privacy. It stores them and the application context in
 * MainMenuState's static fields and builds a MoreSettingPopup over that list, with
 * MainMenuClickListener for item clicks. The popup is shown under moreLayout and the window is
 * dimmed, with MoreSettingDismissListener attached for when it closes.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;
import speed.cleaner.junk.phone.security.boost.cleaner.b.CleanerPrefs;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MainMenuState;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MainMenuClickListener;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MoreSettingPopup;
import speed.cleaner.junk.phone.security.boost.cleaner.view.MoreSettingDismissListener;

final class MoreClickListener implements android.view.View.OnClickListener {
    final MainActivity activity;

    MoreClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public final void onClick(View view)
    {
        UmengHelper.logEvent(activity.getApplicationContext(), "Main_btn_more");
        // These MainMenuState fields are static and overwritten on every click, so the menu opened
        // last wins.
        MainMenuState.context = activity.getApplicationContext();
        // A new list is built on each click, so MainMenuState.items is replaced rather than
        // appended to.
        ArrayList arraylist = new ArrayList();
        MainMenuState.cleanNotifyItem = new AppItem();
        // The icon reflects the current switch, where 1 means on.
        MainMenuState.cleanNotifyItem.label = "clean_notify";
        MainMenuState.cleanNotifyItem.title = R.string.popup_menu_notify_clean;
        AppItem appitem = MainMenuState.cleanNotifyItem;
        int i;
        // Any switch value other than 1 gives the closed icon.
        if (CleanerPrefs.getNotifyCleanSwitch(MainMenuState.context) == 1)
        {
            i = R.drawable.main_setting_icon_notify_boost_open;
        } else
        {
            i = R.drawable.main_setting_icon_notify_boost_close;
        }
        appitem.icon = i;
        // The order of the add calls sets the row order: clean-notify, recommend, then privacy.
        arraylist.add(MainMenuState.cleanNotifyItem);
        MainMenuState.recommendItem = new AppItem();
        MainMenuState.recommendItem.label = "recommand";
        MainMenuState.recommendItem.title = R.string.popup_menu_notify_recommend;
        appitem = MainMenuState.recommendItem;
        if (CleanerPrefs.getRecommendSwitch(MainMenuState.context) == 1)
        {
            i = R.drawable.main_setting_icon_notify_open;
        } else
        {
            i = R.drawable.main_setting_icon_notify_close;
        }
        appitem.icon = i;
        arraylist.add(MainMenuState.recommendItem);
        MainMenuState.privacyItem = new AppItem();
        MainMenuState.privacyItem.label = "privacy";
        MainMenuState.privacyItem.title = R.string.activity_privacy_title;
        // The privacy row has a fixed icon because it reflects no switch.
        MainMenuState.privacyItem.icon = R.drawable.main_setting_icon_privacy;
        arraylist.add(MainMenuState.privacyItem);
        MainMenuState.items = arraylist;
        MoreSettingPopup popup = new MoreSettingPopup(activity, MainMenuState.items);
        // The item listener receives both the activity and the popup it belongs to.
        MainMenuClickListener itemClickListener = new MainMenuClickListener(activity, popup);
        popup.listView.setOnItemClickListener(itemClickListener);
        // The activity keeps a reference to the newest popup only, and an older one is simply
        // replaced.
        activity.moreSettingPopup = popup;
        // Drops the popup 5 px left of and 10 px below the anchor.
        popup.popupWindow.showAsDropDown(activity.moreLayout, -5, 10);
        // These are changed after showing, so update() is needed for them to take effect.
        popup.popupWindow.setFocusable(true);
        popup.popupWindow.setOutsideTouchable(true);
        popup.popupWindow.update();
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        // Dims the host window to 60% while the popup is open. The dismiss listener receives the
        // owner window.
        layoutparams.alpha = 0.6F;
        // Nothing in this method restores the alpha, so undoing the dim depends on the dismiss
        // listener set below.
        window.setAttributes(layoutparams);
        popup.popupWindow.setOnDismissListener(new MoreSettingDismissListener(popup, activity));
    }
}
