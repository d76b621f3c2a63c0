/*
 * Exercises the static hooks of ModificationCode, TNmod and dmgc_2. Each test sets their public
 * static fields or stored settings, calls one hook and checks the fields or return value it
 * leaves. The three classes share one settings store, so a key written through any of them reads
 * back through the others. Cameras supplies the same ISO range and size for both facings, and
 * Robolectric's CameraManager supplies the id lookup. The hooks keep their state in static fields,
 * so each test sets the fields it depends on before calling.
 */
package hooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Range;

import com.ModificationCode;
import com.TNmod;
import com.dmgc_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.mjz;
import unnamed.pak;

/**
 * Lens info, the lens's camera id, the exposure cap, JPEG quality, hidden settings entries, the
 * reported model, settings and the mode toggles.
 */
@RunWith(RobolectricTestRunner.class)
public class LensAndSettingsTest {
    /**
     * These are Android's facing constants, FRONT 0 and BACK 1, the values the hooks keep in sCam.
     */
    static final int FRONT = CameraCharacteristics.LENS_FACING_FRONT, BACK = CameraCharacteristics.LENS_FACING_BACK;

    @Test
    public void lensInfo() {
        // The range 100 to 3200 with analog maximum 1600 gives 1600 / 100 = 16, and the 4032 x
        // 3024 array, about 12.2 million pixels, is kept as 12.
        ModificationCode.GetLens(Cameras.lens(BACK));
        assertEquals(16f, ModificationCode.sGetMaxISO, 0);
        assertEquals(BACK, ModificationCode.sCam);
        assertEquals(12, ModificationCode.sHardware);
        // The front lens also gives 16 because Cameras uses the same ranges for both facings;
        // TNmod and dmgc_2 keep their own copies of these fields.
        TNmod.GetLens(Cameras.lens(FRONT));
        assertEquals(16f, TNmod.sGetMaxISO, 0);
        assertEquals(FRONT, TNmod.sCam);
        dmgc_2.GetLens(Cameras.lens(FRONT));
        assertEquals(16f, dmgc_2.sGetMaxISO, 0);
        assertEquals(FRONT, dmgc_2.sCam);
    }

    @Test
    public void maxIsoRatioKeepsItsFraction() {
        CameraCharacteristics characteristics = Cameras.characteristics(BACK);
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(150, 3200));
        shadow.set(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 1000);
        ModificationCode.GetLens(new mjz(characteristics));
        // 1000 / 150 ≈ 6.667 must stay a float, not the 6 that integer division would give.
        assertEquals(1000f / 150, ModificationCode.sGetMaxISO, 0);
    }

    @Test
    public void cameraIdOfTheLens() throws Exception {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Ids 0, 1 and 2 face back, front and front, and the front lookup is expected to give the
        // first match, "1".
        shadowOf(manager).addCamera("0", Cameras.characteristics(BACK));
        shadowOf(manager).addCamera("1", Cameras.characteristics(FRONT));
        shadowOf(manager).addCamera("2", Cameras.characteristics(FRONT));
        ModificationCode.sCam = FRONT;
        ModificationCode.FixMultiCamID(manager);
        assertEquals("1", ModificationCode.sFixMultiCamID);
        ModificationCode.sCam = CameraCharacteristics.LENS_FACING_EXTERNAL;
        // No camera faces externally, so the expected id is the empty string rather than null.
        ModificationCode.FixMultiCamID(manager);
        assertEquals("", ModificationCode.sFixMultiCamID);
        TNmod.sCam = BACK;
        // TNmod has its own facing and result fields, so they are set and read separately.
        TNmod.BSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID(manager);
        assertEquals("0", TNmod.sBSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID);
    }

    /**
     * Stages the three desired values the cap works on; the expectations below keep their product,
     * exposure x analog x digital, constant.
     */
    static void desired(float exposureMs, float analog, float digital) {
        ModificationCode.sGetDesired_exposure_time_ms = exposureMs;
        ModificationCode.sGetDesired_analog_gain = analog;
        ModificationCode.sGetDesired_digital_gain = digital;
    }

    static void assertDesired(float exposureMs, float analog, float digital) {
        assertEquals(exposureMs, ModificationCode.sGetDesired_exposure_time_ms, 1e-4);
        assertEquals(analog, ModificationCode.sGetDesired_analog_gain, 1e-4);
        assertEquals(digital, ModificationCode.sGetDesired_digital_gain, 1e-4);
    }

    @Test
    public void exposureCapMovesTheRestToGain() throws Exception {
        // sNS 0 selects the normal exposure setting, and 16 is the analog gain ceiling used below.
        ModificationCode.sNS = 0;
        ModificationCode.sGetMaxISO = 16;
        desired(100, 2, 1);
        // With no exposure setting stored, the values come back as they went in.
        ModificationCode.MinISOParamDesired();
        assertDesired(100, 2, 1);
        // Setting 250 caps exposure at 25 ms, so the 100 x 2 = 200 product is spread as 25 ms x 8
        // analog.
        ModificationCode.setValue("pref_exp_option_available_key", 250);
        ModificationCode.MinISOParamDesired();
        assertDesired(25, 8, 1);
        // Past the analog maximum the rest goes to digital gain: 1000 / 25 = 40 = 16 x 2.5.
        desired(500, 2, 1);
        ModificationCode.MinISOParamDesired();
        assertDesired(25, 16, 2.5f);
        // Under the cap the gains fold into the exposure.
        desired(10, 2, 1);
        // 10 x 2 x 1 = 20 falls below the 25 ms cap, so 20, 1, 1 is expected.
        ModificationCode.MinISOParamDesired();
        assertDesired(20, 1, 1);
        // Night sight reads its own setting.
        ModificationCode.sNS = 1;
        // This key holds 500, a 50 ms cap, so 100 x 2 = 200 becomes 50 ms x 4.
        ModificationCode.setValue("NS EXPOSURE OFF", 500);
        desired(100, 2, 1);
        ModificationCode.MinISOParamDesired();
        assertDesired(50, 4, 1);
        ModificationCode.sNS = 0;

        // TNmod reads exp_key instead and, at 250, gives the same 25 ms and 8 from the same
        // inputs.
        TNmod.setValue("exp_key", 250);
        TNmod.sGetMaxISO = 16;
        TNmod.sGetDesired_exposure_time_ms = 100;
        TNmod.sGetDesired_analog_gain = 2;
        TNmod.sGetDesired_digital_gain = 1;
        TNmod.MinISOParamDesired_BSG(0);
        assertEquals(25, TNmod.sGetDesired_exposure_time_ms, 1e-4);
        assertEquals(8, TNmod.sGetDesired_analog_gain, 1e-4);
    }

    @Test
    public void jpegQuality() throws Exception {
        // The constructor refreshes sJPGQuality; with nothing stored the expected quality is 100,
        // not the 0 that an unset key reads as.
        new ModificationCode();
        assertEquals(100, ModificationCode.sJPGQuality);
        ModificationCode.setValue("pref_quality_jpg_option_available_key", 85);
        new ModificationCode();
        assertEquals(85, ModificationCode.sJPGQuality);
    }

    @Test
    public void hiddenSettingsEntries() throws Exception {
        List<String> keys = new ArrayList<>();
        // With both options off, 17 keys are added and the last one is the fast-settings category.
        ModificationCode.SettingsModification(keys);
        assertEquals(17, keys.size());
        assertEquals("pref_category_fast_settings", keys.get(16));

        ModificationCode.setValue("pref_enabled_advance_option_available_key", 1);
        ModificationCode.setValue("pref_enabled_fast_settings_option_available_key", 1);
        // Codename and board come from ShadowBuild. With both options on the expected list must
        // match exactly, order and repeats included, since assertEquals on lists compares element
        // by element.
        ShadowBuild.setDevice("raphael");
        ShadowBuild.setBoard("sdm845");
        keys.clear();
        ModificationCode.SettingsModification(keys);
        assertEquals(Arrays.asList("pref_tracking_option_available_key", "pref_bitrate_slowmo_option_available_key",
                "pref_slowmohide_option_available_key", "pref_tracking_option_available_key",
                "pref_motion_option_available_key", "pref_slowmohide_option_available_key",
                "pref_bitrate_slowmo_option_available_key"), keys);

        keys.clear();
        // TNmod hides two entries until pref_custom_enable_key is 1, and then hides none.
        TNmod.SettingsMod(keys);
        assertEquals(Arrays.asList("custom_key", "pref_bitrate_key"), keys);
        TNmod.setValue("pref_custom_enable_key", 1);
        keys.clear();
        TNmod.SettingsMod(keys);
        assertEquals(0, keys.size());
    }

    @Test
    public void reportedModelFollowsTheLensSetting() throws Exception {
        // Only the back key is set, so setting 4 makes the back lens report Pixel 2 while the
        // front lens is expected to report Pixel 3a XL.
        ModificationCode.setValue("pref_model_back_key", 4);
        ModificationCode.getInputModel(Cameras.lens(BACK));
        assertEquals("google/walleye/Pixel 2", ModificationCode.sGetMake + "/" + ModificationCode.sGetDevice + "/" + ModificationCode.sGetModel);
        ModificationCode.getInputModel(Cameras.lens(FRONT));
        assertEquals("google/sargo/Pixel 3a XL", ModificationCode.sGetMake + "/" + ModificationCode.sGetDevice + "/" + ModificationCode.sGetModel);
    }

    @Test
    public void settingsWriteAndReadBack() throws Exception {
        // TNmod, ModificationCode and dmgc_2 write and read one store, so each sees the others'
        // values and the last write wins.
        TNmod.setValue("pref_awb_back_key", 7);
        assertEquals(7, ModificationCode.MenuValue("pref_awb_back_key"));
        assertEquals(7, dmgc_2.MenuValue("pref_awb_back_key"));
        ModificationCode.setValue("pref_awb_back_key", 9);
        assertEquals(9, TNmod.MenuValue("pref_awb_back_key"));
    }

    /**
     * Sets the facing, camera, video and night-sight fields for one case and zeroes the other mode
     * fields, so values from an earlier call do not leak in.
     */
    static void modes(int cam, int cameraMode, int video, int ns) {
        ModificationCode.sCam = cam;
        ModificationCode.sCameraMode = cameraMode;
        ModificationCode.sVideoMode = video;
        ModificationCode.sNS = ns;
        ModificationCode.sPortraitMode = ModificationCode.sPSphere = ModificationCode.sPanoramaMode = 0;
        ModificationCode.sSlowMotionMode = ModificationCode.sTimeLapsMode = 0;
    }

    @Test
    public void modeToggles() throws Exception {
        // Back camera in camera mode with night sight gives CameraToggle 0 and CuttlefishToggle 1;
        // front video without night sight gives CameraToggle 1; front with night sight gives
        // CuttlefishToggle 0.
        modes(1, 1, 0, 1);
        assertEquals(0, ModificationCode.CameraToggle());
        assertEquals(1, ModificationCode.CuttlefishToggle());
        modes(0, 0, 1, 0);
        assertEquals(1, ModificationCode.CameraToggle());
        modes(0, 0, 0, 1);
        assertEquals(0, ModificationCode.CuttlefishToggle());

        // On the front camera setMergesabre returns its argument until mergesabre_key is stored,
        // then the stored 1; on the back camera it returns 0 even with the key at 1.
        TNmod.sCam = FRONT;
        assertEquals(5, TNmod.setMergesabre(5));
        TNmod.setValue("mergesabre_key", 1);
        assertEquals(1, TNmod.setMergesabre(5));
        TNmod.sCam = BACK;
        assertEquals(0, TNmod.setMergesabre(5));

        // setSabre gives 1 only on the back camera with pref_always_sabre at 1 and sabreFix false,
        // and 0 in the other three cases; the setting written through TNmod reaches dmgc_2 through
        // the shared store.
        pak.b.sabreFix = false;
        dmgc_2.sCam = BACK;
        assertEquals(0, dmgc_2.setSabre(0));
        TNmod.setValue("pref_always_sabre", 1);
        assertEquals(1, dmgc_2.setSabre(0));
        dmgc_2.sCam = FRONT;
        assertEquals(0, dmgc_2.setSabre(0));
        dmgc_2.sCam = BACK;
        pak.b.sabreFix = true;
        assertEquals(0, dmgc_2.setSabre(0));
    }
}
