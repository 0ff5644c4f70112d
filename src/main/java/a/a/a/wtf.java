/*
 * Runs native calls and reports each outcome as an analytics event through UmengHelper. iswtfok
 * runs the native check and logs its result as "true" or "false" under event "Ad_wtf" before
 * returning it. wtf(Context) reads the "adid" string inside the "fb" object of the "wtf" config,
 * passes it to the native wtf(Context, String), and logs the returned value under event "wtf" with
 * key "p".
 */
package a.a.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigLoader;
import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.UmengHelper;

public class wtf {
    public static native boolean iswtfCheckok(Context context);
    
    public static boolean iswtfok(Context context) {
        boolean ok = iswtfCheckok(context);
        
        Map<String, String> map = new HashMap<String, String>();
        if (ok) {
            map.put("ok", "true");
        } else {
            map.put("ok", "false");
        }
        UmengHelper.logEventWithParams(context, "Ad_wtf", map);
        return ok;
    }
        
    public static native String d(Context context, String value);
    public static native String wtf(Context context, String value);
    
    public static String wtf(Context context) {
        // If the config read or the native call throws, id stays empty, so the event is still
        // logged and the caller gets an empty string.
        String id = "";
        try {
            id = wtf(context, readAdIdConfig(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        Map<String, String> map = new HashMap<String, String>();
        map.put("p", id);
        UmengHelper.logEventWithParams(context, "wtf", map);
        return id;
    }
    
    /**
     * Returns null when the config is missing, or when "fb" or "adid" is absent. getJSONObject and
     * getString throw JSONException in those cases, and the empty catch swallows it, so that null
     * is what the native call receives.
     */
    private static String readAdIdConfig(Context context) {
        String adId = null;

        JSONObject json = ConfigLoader.loadConfig(context, "wtf");
        if (json != null) {
            try {
                JSONObject adObject = json.getJSONObject("fb");
                if (adObject != null) {
                    adId = adObject.getString("adid");
                }
            } catch (JSONException e) {
            }
        }
        return adId;
    }
}
