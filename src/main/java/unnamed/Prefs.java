package unnamed;

import com.FixBSG;

/**
 * The app's settings, read as FixBSG.MenuValue reads them.
 */
public class Prefs {
    public static int getInt(String key) {
        return FixBSG.MenuValue(key);
    }
}
