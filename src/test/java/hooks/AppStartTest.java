/*
 * Checks that the application class hands its base context to save at start-up. It also checks
 * that one stored setting reads back the same through FixBSG, Prefs and Menu, all three of which
 * reach FixBSG.MenuValue.
 */
package hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.FixBSG;
import com.ModificationCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import Alexey070315.rad;
import overwhelmer.Menu;
import unnamed.Prefs;
import unnamed.save;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startHandsBaseContextToSaveAndSettingsReadBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the manifest's application class, which must be rad for the context
        // hand-over to run.
        assertEquals(rad.class, app.getClass());
        assertSame(app.getBaseContext(), save.context);
        assertSame(save.context, FixBSG.getAppContext());

        ModificationCode.setValue("pref_libs_key", 5);
        assertEquals(5, FixBSG.MenuValue("pref_libs_key"));
        assertEquals(5, Prefs.getInt("pref_libs_key"));
        assertEquals(5, Menu.getValue("pref_libs_key"));
        // An unset key yields null from the preferences, which MenuValue turns into 0.
        assertEquals(0, FixBSG.MenuValue("unset_key"));
    }
}
