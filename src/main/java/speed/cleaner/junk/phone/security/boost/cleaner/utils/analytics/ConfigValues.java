/*
 * Each getter parses the "values" config anew and falls back to ONE_DAY both when the config is
 * missing and when its key is absent. For example, {"push_boost_interval": 3600} gives 3600 for
 * that getter and 86400 for the other.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.analytics;

import android.content.Context;

import org.json.JSONObject;

/**
 * Values from the "values" config, in seconds; one day while there is no config.
 */
public final class ConfigValues {
    private static final long ONE_DAY = 86400;

    public static long getLockRemoveAdsTerm(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context, "values");
        return config == null ? ONE_DAY : config.optLong("lock_remove_ads_term", ONE_DAY);
    }

    public static long getPushBoostInterval(Context context) {
        JSONObject config = ConfigLoader.loadConfig(context, "values");
        return config == null ? ONE_DAY : config.optLong("push_boost_interval", ONE_DAY);
    }
}
