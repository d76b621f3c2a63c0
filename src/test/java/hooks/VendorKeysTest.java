/*
 * Checks Umeme against a real CaptureRequest.Builder wrapped in RequestBuilder. The static flag
 * getters read the manufacturer, device, WhatMode state and settings into static fields. Each test
 * computes them with flags() before calling getUmeme, which then sets vendor keys on the request.
 * The last test checks the keys Umeme sets on a CharacteristicsWrapper, a result key left as set,
 * and an output configuration's size.
 */
package hooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.util.Size;

import com.ModificationCode;
import com.WhatMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCaptureResult;

import java.util.Collections;

import Ultra.Umeme;
import unnamed.AstroSettings;
import unnamed.CharacteristicsWrapper;
import unnamed.RequestBuilder;
import unnamed.ResultWrapper;

/**
 * The vendor request keys set by device, mode and settings, the marked characteristics and the
 * result keys read.
 */
@RunWith(RobolectricTestRunner.class)
public class VendorKeysTest {
    CaptureRequest.Builder builder;

    @Before
    public void newRequest() {
        // A fresh builder per test keeps keys from one test out of the next, and the front flag is
        // reset for the same reason.
        builder = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", Collections.emptySet());
        WhatMode.IsCameraFront = 0;
    }

    /**
     * Computes the flags as the host does before a request and gives them as "XIA XIF XIM XINS XIP
     * XIS XIW".
     */
    static String flags() {
        // Each getter stores its result in the matching static s-field, read back below in a fixed
        // order.
        Umeme.getXIA();
        Umeme.getXIF();
        Umeme.getXIM();
        Umeme.getXINS();
        Umeme.getXIP();
        Umeme.getXIS();
        Umeme.getXIW();
        return Umeme.sXIA + " " + Umeme.sXIF + " " + Umeme.sXIM + " " + Umeme.sXINS + " " + Umeme.sXIP + " " + Umeme.sXIS + " " + Umeme.sXIW;
    }

    @Test
    public void xiaomiPortraitRequest() {
        ShadowBuild.setManufacturer("Xiaomi");
        // Mode 6 on Xiaomi gives sharpness 6, algo-up, rear bokeh with f-number 210 and back soft
        // light. Front bokeh and super night stay unset.
        WhatMode.IsMode = 6;
        flags();
        Umeme.getUmeme(new RequestBuilder(builder));
        assertEquals(6, (int) builder.get(Umeme.SHARPNESS_CONTROL));
        assertEquals(true, builder.get(Umeme.ALGO_UP_ENABLED));
        assertEquals(true, builder.get(Umeme.REAR_BOKEH_ENABLE));
        assertEquals(210, (int) builder.get(Umeme.BOKEH_F_NUMBER));
        assertEquals((byte) 1, (byte) builder.get(Umeme.BACK_SOFT_LIGHT));
        assertNull(builder.get(Umeme.FRONT_SINGLE_CAMERA_BOKEH));
        assertNull(builder.get(Umeme.SUPER_NIGHT_SCENE_ENABLED));
    }

    @Test
    public void flagsFollowModeSettingsAndDevice() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setDevice("umi");
        // On umi, mode 2 on the front camera with pixel binning and aux mode 5 turns on A, F, M
        // and S. The request then carries super resolution, front single-camera bokeh and macro
        // mode.
        WhatMode.IsMode = 2;
        WhatMode.IsCameraFront = 1;
        ModificationCode.setValue("pref_pixel_binning_key", 1);
        ModificationCode.setValue("pref_aux_mode_key", 5);
        assertEquals("1 1 1 0 0 1 0", flags());
        Umeme.getUmeme(new RequestBuilder(builder));
        assertEquals(true, builder.get(Umeme.SUPER_RESOLUTION_ENABLED));
        assertEquals(true, builder.get(Umeme.FRONT_SINGLE_CAMERA_BOKEH));
        assertEquals((byte) 1, (byte) builder.get(Umeme.MACRO_MODE));

        // Mode 12 with aux mode 3 turns F, M and S off and turns INS and W on, while A stays on.
        WhatMode.IsMode = 12;
        ModificationCode.setValue("pref_aux_mode_key", 3);
        assertEquals("1 0 0 1 0 0 1", flags());
    }

    @Test
    public void otherMakersGetSharpnessOnly() {
        // For OnePlus in mode 12, sharpness is set to 5 and ALGO_UP_ENABLED stays unset.
        ShadowBuild.setManufacturer("OnePlus");
        WhatMode.IsMode = 12;
        flags();
        Umeme.getUmeme(new RequestBuilder(builder));
        assertEquals(5, (int) builder.get(Umeme.SHARPNESS_CONTROL));
        assertNull(builder.get(Umeme.ALGO_UP_ENABLED));
    }

    @Test
    public void nightSightFollowsAstroExceptOnSamsung() {
        // sNS follows ASTROON: null gives 0 and TRUE gives 1, but a samsung manufacturer forces 0.
        // ASTROON is static, so it is cleared at the end.
        AstroSettings.ASTROON = null;
        Umeme.getNS();
        assertEquals(0, Umeme.sNS);
        AstroSettings.ASTROON = Boolean.TRUE;
        Umeme.getNS();
        assertEquals(1, Umeme.sNS);
        ShadowBuild.setManufacturer("samsung");
        Umeme.getNS();
        assertEquals(0, Umeme.sNS);
        AstroSettings.ASTROON = null;
    }

    @Test
    public void characteristicsMarkedAndResultRead() {
        // Building Umeme from the wrapper sets three support keys, read back through the wrapper's
        // overrides. Building it from a result leaves that result's key as the test set it.
        CharacteristicsWrapper characteristics = new CharacteristicsWrapper(Cameras.characteristics(1));
        new Umeme(characteristics);
        assertEquals((byte) 1, (byte) characteristics.get(Umeme.FOVC_SUPPORTED));
        assertEquals((byte) 1, (byte) characteristics.get(Umeme.TELE_OIS_SUPPORTED));
        assertEquals(true, characteristics.get(Umeme.SUPER_PORTRAIT_SUPPORTED));

        ResultWrapper result = new ResultWrapper();
        ((ShadowCaptureResult) Shadow.extract(result)).set(Umeme.SUPER_NIGHT_SCENE_ENABLED_2, true);
        new Umeme(result);
        assertEquals(true, result.get(Umeme.SUPER_NIGHT_SCENE_ENABLED_2));

        // The output configuration keeps the size it was given.
        assertEquals(new Size(640, 480), Umeme.createOutputConfiguration(new Size(640, 480), SurfaceTexture.class).getConfiguredSize());
    }
}
