package overwhelmer;

import android.preference.PreferenceManager;

import com.FixBSG;

/**
 * The app's default shared preferences, where ModificationCode.setValue stores each setting as a
 * string.
 */
public class Menu {
    /**
     * The stored string, or null when the setting is unset.
     */
    public static String getStringPreference(String key) {
        return PreferenceManager.getDefaultSharedPreferences(FixBSG.getAppContext()).getString(key, null);
    }

    public static int getValue(String key) {
        return FixBSG.MenuValue(key);
    }

    public static float getFloatValue(String key) {
        return FixBSG.MenuValueFloat(key);
    }
}
