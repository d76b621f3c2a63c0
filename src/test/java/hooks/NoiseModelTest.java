package hooks;

import static org.junit.Assert.assertEquals;

import android.hardware.camera2.CaptureResult;

import com.BlackLevel;
import com.ModificationCode;
import com.WhatMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCaptureResult;

import Ultra.NoiseMODELer;

/**
 * The noise model, linear in the ISO of the latest capture result, from the table of the camera,
 * device and aux mode.
 */
@RunWith(RobolectricTestRunner.class)
public class NoiseModelTest {
    @Before
    public void resultAtIso100() {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.SENSOR_SENSITIVITY, 100);
        BlackLevel.sResult = result;
        WhatMode.IsCameraFront = 0;
    }

    @Test
    public void fallbackTable() {
        assertEquals(2.162E-07, NoiseMODELer.NR_Offset(), 1e-10);
        assertEquals(2.890E-04, NoiseMODELer.NR_Scale(), 1e-7);
    }

    @Test
    public void tableByCameraDeviceAndAuxMode() throws Exception {
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowBuild.setDevice("raphael");
        ModificationCode.setValue("pref_aux_mode_key", 3);
        assertEquals(1.504952E-06 * 100 + 1.444901E-05, NoiseMODELer.NR_Scale(), 1e-9);
        // Another aux mode falls through to the sensor's table.
        ModificationCode.setValue("pref_aux_mode_key", 4);
        assertEquals(5.568105e-07 * 100 + 3.320238e-08, NoiseMODELer.NR_Scale(), 1e-9);
        // The front camera comes first.
        WhatMode.IsCameraFront = 1;
        assertEquals(3.738032E-06 * 100 + 3.651935E-04, NoiseMODELer.NR_Scale(), 1e-9);
    }

    @Test
    public void onePlusOffsetsStayNearZero() throws Exception {
        ShadowBuild.setManufacturer("OnePlus");
        ShadowBuild.setDevice("instantnoodlep");
        // The 689 sensor's table behind the rear camera.
        assertEquals(6.6347509185E-13 * 100 + 9.638615760797095E-08, NoiseMODELer.NR_Offset(), 1e-12);
        ModificationCode.setValue("pref_aux_mode_key", 3);
        assertEquals(4.499952E-07 * 100 - 1.46149507858432E-4, NoiseMODELer.NR_Offset(), 1e-9);
    }
}
