package unnamed;

import android.content.Context;

/**
 * Keeps the app's base context, which rad hands over before the host's attach runs, so that
 * FixBSG.getAppContext() has it from then on.
 */
public class save {
    public static Context context;

    public static void init(Context base) {
        context = base;
    }
}
