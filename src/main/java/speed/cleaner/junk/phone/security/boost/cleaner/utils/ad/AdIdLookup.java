/*
 * Answers, from the "standby" config, whether a placement id has a stand-by entry and which id it
 * names. Each call reloads the config from preferences, so answers follow the last fetched
 * document.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.ad;

import android.content.Context;

import org.json.JSONObject;

import speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics.ConfigLoader;

/**
 * Stand-by placements from the "standby" config: placement id to the placement tried when it
 * found no fill. Without the config there is none.
 */
public final class AdIdLookup {
    public static boolean containsId(Context context, String id) {
        JSONObject config = ConfigLoader.loadConfig(context, "standby");
        return config != null && config.has(id);
    }

    public static String lookupName(Context context, String id) {
        JSONObject config = ConfigLoader.loadConfig(context, "standby");
        // optString with a null fallback returns null for an id that has no entry.
        return config == null ? null : config.optString(id, null);
    }
}
