package speed.cleaner.junk.phone.security.boost.cleaner.view;

import android.content.Context;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;

/**
 * Static state for the main settings popup. MainMenuClickListener reads items by the clicked position
 * and uses context for preference calls.
 */
public final class MainMenuState {
	public static AppItem recommendItem;
	public static AppItem cleanNotifyItem;
	public static Context context;
	public static AppItem privacyItem;
	public static List items;
}
