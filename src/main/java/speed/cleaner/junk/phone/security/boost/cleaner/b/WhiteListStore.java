/*
 * Stores whitelisted package names as one semicolon-separated string under the white_pacakges key
 * of the "white_list" preferences. Reads split that string into an array, and removal rebuilds the
 * string without the matching entries and saves it back.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.b;

import android.content.Context;
import android.content.SharedPreferences;

public final class WhiteListStore extends PrefsBase {
    public static String[] getWhiteListPackages(Context context) {
        String string = context.getSharedPreferences("white_list", Context.MODE_PRIVATE).getString("white_pacakges", "");
        // Returns null, not an empty array, when the value is unset, empty or only whitespace.
        return ("".equals(string) || "".equals(string.trim())) ? null : string.split(";");
    }

    public static void saveWhiteListPackages(Context context, String str) {
        SharedPreferences.Editor edit = getEditor(context, "white_list");
        edit.putString("white_pacakges", str);
        edit.commit();
    }

    public static void removeWhiteListPackage(Context context, String str) {
        if (str != null && !"".equals(str.trim())) {
            String[] whiteListPackages = getWhiteListPackages(context);
            String str2 = "";
            if (whiteListPackages != null) {
                int i = 0;
                str2 = "";
                while (i < whiteListPackages.length) {
                    if (!str.equals(whiteListPackages[i])) {
                        str2 = str2 + ";" + whiteListPackages[i];
                    }
                    i++;
                }
            }
            // Each kept entry is prefixed with ';', so the first one is stripped: removing b from
            // a;b;c builds ';a;c' and then 'a;c'. Every equal entry is dropped, and an emptied
            // list saves an empty string.
            if (str2.startsWith(";")) {
                str2 = str2.substring(1);
            }
            saveWhiteListPackages(context, str2);
        }
    }
}
