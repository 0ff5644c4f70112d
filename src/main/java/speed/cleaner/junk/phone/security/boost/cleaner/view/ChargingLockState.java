package speed.cleaner.junk.phone.security.boost.cleaner.view;

import java.util.List;

import speed.cleaner.junk.phone.security.boost.cleaner.a.AppItem;

/**
 * Static state shared with ChargingLockMenuClickListener, which indexes items by the clicked position.
 */
public final class ChargingLockState {
	public static List items;
	public static AppItem disableItem;
	public static AppItem removeAdsItem;
}
