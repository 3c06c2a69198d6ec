/*
 * Reads and writes single int, String and boolean values in the default SharedPreferences of the
 * App instance, fetching that store on every call. The set methods only forward to the matching
 * save methods, which apply() each edit. The in-memory value changes at once and the disk write
 * happens later, so a get right after a set already sees the new value.
 */
package app.dialog.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vr9.cv62.tvl.application.App;

//获取用户的偏好数据
public class PrefsUtil {
    public static int getInt(String key, int defaultVal) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        // Reading a key that was stored under another type throws ClassCastException instead of
        // returning defaultVal.
        return sharedPreferences.getInt(key, defaultVal);
    }

    public static String getString(String key, String defaultVal) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sharedPreferences.getString(key, defaultVal);
    }
    public static boolean getBoolean(String key, boolean defaultVal) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        return sharedPreferences.getBoolean(key, defaultVal);
    }
    public static void setInt(String key, int val) {
        // setInt and saveInt behave the same, so either may be called.
        saveInt(key, val);
    }

    public static void setString(String key, String val) {
        saveString(key, val);
    }
    public static void setBoolean(String key, boolean val) { saveBoolean(key, val); }

    public static void saveInt(String key, int val) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, val);
        editor.apply();
    }

    public static void saveString(String key, String val) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        editor.apply();
    }
    public static void saveBoolean(String key, boolean val) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, val);
        editor.apply();
    }
}
