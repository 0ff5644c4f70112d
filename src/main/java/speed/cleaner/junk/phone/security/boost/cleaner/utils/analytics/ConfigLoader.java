/*
 * loadConfig and startConfigFetch meet only through the "configs" preference. The fetch thread
 * writes the raw document there, and every loadConfig parses it again and picks one member.
 * Readers such as ConfigValues and AdIdLookup call loadConfig each time, so a new fetch takes
 * effect on their next call.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import speed.cleaner.junk.phone.security.boost.cleaner.R;

/**
 * Remote configs: one JSON object at the config address (R.string.config_url), whose members are
 * the named configs. The last fetched document is kept in the "config" preference file.
 */
public final class ConfigLoader {
    /**
     * The named config as last fetched, or null while there is none.
     */
    public static JSONObject loadConfig(Context context, String name) {
        String text = context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("configs", null);
        if (text == null) {
            return null;
        }
        try {
            // optJSONObject gives null when the member is missing or is not an object. Unparsable
            // text also gives null, through the catch.
            return new JSONObject(text).optJSONObject(name);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Fetches the configs on a worker thread (ConfigFetchTask) and keeps them. An empty address
     * fetches nothing, so the callers run on their defaults.
     */
    public static void startConfigFetch(Context context) {
        String address = context.getString(R.string.config_url);
        if (!TextUtils.isEmpty(address)) {
            new Thread(new ConfigFetchTask(context, address)).start();
        }
    }
}
