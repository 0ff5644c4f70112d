/*
 * Passes the context and an app id string to the bugly package, then passes two false flags to its
 * beta package.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.utils.crash;

import android.content.Context;

public final class CrashReportInitializer {
    public static void init(Context app){
        com.tencent.bugly.a_2.a(app, "YOUR_BUGLY_APP_ID");
        com.tencent.bugly.beta.a_2.a(false, false);
    }

}
