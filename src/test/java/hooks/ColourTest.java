/*
 * Feeds hand-built capture results and lens characteristics to the colour hooks and pins down
 * their outputs. Robolectric's ShadowBuild supplies the maker and codename for the
 * device-dependent cases. Settings are written through ModificationCode.setValue before each call
 * that reads them.
 */
package hooks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.RggbChannelVector;

import com.AwbModData;
import com.Experimental;
import com.ModificationCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCaptureResult;

import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.StaticMetadata;

import java.util.List;

import Ultra.UAWB;
import unnamed.goo;
import unnamed.moo;
import unnamed.mpb;
import unnamed.mpf;

/**
 * Black level and colour transform by sensitivity, the raised tonemap, RGGB gains from kelvin, and
 * the white-balance calibration written into the static metadata.
 */
@RunWith(RobolectricTestRunner.class)
public class ColourTest {
    /**
     * Builds a result with only SENSOR_SENSITIVITY set, which the tests wrap in mpf or mpb.
     */
    static CaptureResult result(int iso) {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.SENSOR_SENSITIVITY, iso);
        return result;
    }

    @Test
    public void blackLevelBySensitivity() {
        float[] measured = {64, 64, 64, 64};
        // At ISO 100 each level of 64 gets a small offset: 1/16 on three channels and 1/8 on the
        // second, so 64.0625 and 64.125.
        assertArrayEquals(new float[] {64.0625f, 64.125f, 64.0625f, 64.0625f}, Experimental.getPseudoBL(measured, new mpf(result(100))), 0);
        // At ISO 30000 the same array instance comes back unchanged, and null input gives null.
        assertSame(measured, Experimental.getPseudoBL(measured, new mpf(result(30000))));
        assertNull(Experimental.getPseudoBL(null, new mpf(result(100))));
        ShadowBuild.setManufacturer("OnePlus");
        ShadowBuild.setDevice("OnePlus3T");
        // On a OnePlus "OnePlus3T" the expected result is four zeros.
        assertArrayEquals(new float[4], Experimental.getPseudoBL(measured, new mpf(result(100))), 0);
    }

    @Test
    public void colourTransformBySensitivity() {
        float[] measured = new float[9];
        // A zero matrix at ISO 400 is expected to hold -0.828125 at index 7, which is row 3,
        // column 2 of the row-major 3 x 3 transform.
        assertEquals(-0.828125f, Experimental.getPseudoCT(measured, new mpb(result(400)))[7], 0);
        float[] strong = {1.5f, 0, 0, 0, 1, 0, 0, 0, 1};
        // A matrix with 1.5 on the diagonal comes back as the same instance.
        assertSame(strong, Experimental.getPseudoCT(strong, new mpb(result(400))));
    }

    @Test
    public void tonemapRaisedByHalf() {
        // Ten values go in and nine come out, each multiplied by 1.5: 0.4 becomes 0.6, 0.2 becomes
        // 0.3, and the tenth value, 9, is not kept.
        float[] raised = Experimental.BoyBetterKnow(new float[] {0.4f, 0, 1, 0, 0, 0, 0, 0, 0.2f, 9});
        assertEquals(9, raised.length);
        assertEquals(0.6f, raised[0], 1e-6);
        assertEquals(0.3f, raised[8], 1e-6);
    }

    @Test
    public void rggbFromKelvin() {
        // At 6500 K red sits at its top of 2.0, with green and blue just below it.
        RggbChannelVector daylight = new Experimental().convertTemperatureToRggb(6500);
        assertEquals(2.0f, daylight.getRed(), 1e-3);
        assertEquals(0.997f, daylight.getGreenEven(), 1e-3);
        assertEquals(1.961f, daylight.getBlue(), 1e-3);
        RggbChannelVector cold = new Experimental().convertTemperatureToRggb(10000);
        // The expected red at 10000 K is written as 201.7 / 255 x 2 ≈ 1.58 while blue stays at
        // 2.0; at 1500 K blue drops to 0.
        assertEquals(201.7f / 255 * 2, cold.getRed(), 1e-2);
        assertEquals(2.0f, cold.getBlue(), 0);
        assertEquals(0f, new Experimental().convertTemperatureToRggb(1500).getBlue(), 0);
    }

    /**
     * Expects one illuminant per B/G entry, R/G and B/G matched by index, and the same calibration
     * value 1.0019569 for every table checked.
     */
    static void assertCalibration(float[] rg, float[] bg, StaticMetadata metadata) {
        List<QcColorCalibration.IlluminantData> items = metadata.qcColorCalibration.illuminantData.items;
        assertEquals(bg.length, items.size());
        for (int i = 0; i < bg.length; i++) {
            assertEquals(rg[i], items.get(i).rgRatio, 0);
            assertEquals(bg[i], items.get(i).bgRatio, 0);
        }
        assertEquals(1.0019569f, metadata.qcColorCalibration.value, 0);
    }

    @Test
    public void whiteBalanceCalibrationByLensSetting() throws Exception {
        StaticMetadata metadata = new StaticMetadata();
        // A back lens with no AWB setting picks the IMX586 SEMCO table.
        Experimental.getQcColorCalibrationMod(metadata, Cameras.lens(1), moo.a());
        assertCalibration(AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_R_G, AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_B_G, metadata);
        // Setting 7 on the back key switches to IMX363.
        ModificationCode.setValue("pref_awb_back_key", 7);
        Experimental.getQcColorCalibrationMod(metadata, Cameras.lens(1), moo.a());
        assertCalibration(AwbModData.SAVITAR_IMX363_WB_CALIB_R_G, AwbModData.SAVITAR_IMX363_WB_CALIB_B_G, metadata);
        // With pref_init_mf_key at 2 the tele key decides instead, and 19 selects the ULTRA IMX686
        // table although the back key still holds 7.
        ModificationCode.setValue("pref_init_mf_key", 2);
        ModificationCode.setValue("pref_awb_tele_key", 19);
        Experimental.getQcColorCalibrationMod(metadata, Cameras.lens(1), moo.a());
        assertCalibration(UAWB.ULTRA_IMX686_WB_CALIB_R_G, UAWB.ULTRA_IMX686_WB_CALIB_B_G, metadata);
    }

    @Test
    public void whiteBalanceCalibrationByDevice() throws Exception {
        StaticMetadata metadata = new StaticMetadata();
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setDevice("dipper");
        // goo.AWBMod is static, so it is set to 0 here rather than left at whatever earlier code
        // stored.
        goo.AWBMod = 0;
        // On a Xiaomi "dipper" the front lens, facing 0, with no settings gets the NEXUS 2017
        // table.
        Experimental.getQcColorCalibrationMod(metadata, Cameras.lens(0), moo.a());
        assertCalibration(AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G, AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G, metadata);
        // Back-key setting 1 on the back lens selects IMX586 VIOLET.
        ModificationCode.setValue("pref_awb_back_key", 1);
        Experimental.getQcColorCalibrationMod(metadata, Cameras.lens(1), moo.a());
        assertCalibration(AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_R_G, AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_B_G, metadata);
    }
}
