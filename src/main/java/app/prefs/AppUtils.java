/*
 * Reads and writes the app's settings in one private preferences file, keeping booleans as
 * booleans and storing every other value in its string form.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in the file "share_data"; a value's type follows its default.
 */
public final class AppUtils {
    public static final String FILE_NAME = "share_data";

    public static void savePreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any value that is not a Boolean, numbers and null included, is saved through
            // String.valueOf, so 5 is stored as "5" and must be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object loadPreference(Context context, String key, Object defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        }
        // The default must be a String or null here, and a stored value comes back as a String.
        return preferences.getString(key, (String) defaultValue);
    }
}
