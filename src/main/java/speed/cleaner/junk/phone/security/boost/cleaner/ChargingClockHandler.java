/*
 * Updates a ChargingLockActivity's clock, battery level and ad views from messages posted to it,
 * holding the activity only through a weak reference. Each message is acted on only while that
 * activity still exists and the static ChargingLockActivity.isVisible flag is set; otherwise it is
 * dropped, not queued again. The what code picks the update and fixes what obj must hold, so
 * senders and this switch have to agree on both codes and payload types.
 */
package speed.cleaner.junk.phone.security.boost.cleaner;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Date;

import speed.cleaner.junk.phone.security.boost.cleaner.a.Bounds;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.DateUtils;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

final class ChargingClockHandler extends Handler {
    /**
     * Weak so that queued messages, which refer to this handler, do not keep a finished activity
     * from being collected.
     */
    private WeakReference activityRef;

    public ChargingClockHandler(ChargingLockActivity charginglockactivity)
    {
        activityRef = new WeakReference<>(charginglockactivity);
    }

    @Override
    public final void handleMessage(Message message)
    {
        super.handleMessage(message);
        if (activityRef != null)
        {
            ChargingLockActivity charginglockactivity = (ChargingLockActivity)activityRef.get();
            if (charginglockactivity != null && ChargingLockActivity.isVisible)
            {
                switch (message.what)
                {
                // Codes 7 and 8 and any unlisted code do nothing.
                case 7:
                case 8:
                default:
                    return;

                case 1:
                    // Message 1 must carry a Date in obj. Messages 2–6 must carry a
                    // Bounds. Any other type throws ClassCastException.
                    Date date = (Date)message.obj;
                    charginglockactivity.timeText.setText(DateUtils.formatDate(date, "HH:mm"));
                    // The weekday comes from getDayOfWeek with no argument, not from the message's
                    // Date; the text is that weekday, two spaces, then the "MM/dd" form of the
                    // Date.
                    charginglockactivity.dateText.setText((new StringBuilder()).append(DateUtils.getDayOfWeek()).append("  ").append(DateUtils.formatDate(date, "MM/dd")).toString());
                    return;

                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // All five codes are handled the same way, and only the width field of the
                    // Bounds is used.
                    charginglockactivity.updateBatteryLevel(((Bounds)message.obj).width);
                    return;

                case 9:
                    // The ad container replaces the banner only when fillAdContainer accepts the
                    // loaded ad. The event is logged either way.
                    if (charginglockactivity.fillAdContainer(charginglockactivity.adLoader.getLoadedAd()))
                    {
                        charginglockactivity.adContainer.setVisibility(View.VISIBLE);
                        charginglockactivity.adBannerContainer.setVisibility(View.GONE);
                    }
                    UmengHelper.logEvent(charginglockactivity.getApplicationContext(), "ad_ChargingAdLoaded");
                    return;

                case 10:
                    charginglockactivity.adContainer.setVisibility(View.GONE);
                    return;

                case 11:
                    charginglockactivity.showAdBanner();
                    return;
                }
            }
        }
    }
}
