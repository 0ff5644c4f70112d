/*
 * Gives subclasses an editor for a named private preferences file; each call starts a new editor.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {
    protected static SharedPreferences.Editor getEditor(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }
}
