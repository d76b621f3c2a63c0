/*
 * Holds vendor-specific camera2 keys and a set of static int flags that decide which of those keys
 * a capture request receives. Each get* method recomputes one flag from the device model, WhatMode
 * state or preferences. getUmeme then reads those flags to fill a RequestBuilder, so the flags
 * must be refreshed before getUmeme if the request is to match the current mode. All keys are
 * built by name in the static initializer, and the two constructors only read or write some of
 * them on result and characteristics wrappers.
 */
package Ultra;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.util.Size;

import com.WhatMode;

import unnamed.AstroSettings;
import unnamed.CharacteristicsWrapper;
import unnamed.DeviceModel;
import unnamed.Prefs;
import unnamed.RequestBuilder;
import unnamed.ResultWrapper;

public class Umeme {

    /**
     * Reads five result-side keys through ResultWrapper and discards the values; the argument must
     * actually be a ResultWrapper or the cast throws ClassCastException.
     */
    public Umeme(CaptureResult captureResult) {
        ((ResultWrapper) captureResult).get(FRONT_SINGLE_CAMERA_BOKEH_2);
        ((ResultWrapper) captureResult).get(SUPER_RESOLUTION_ENABLED_2);
        ((ResultWrapper) captureResult).get(ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL_2);
        ((ResultWrapper) captureResult).get(SUPER_NIGHT_SCENE_ENABLED_2);
        ((ResultWrapper) captureResult).get(REAR_BOKEH_ENABLE_2);
    }

    /**
     * Writes three feature-support entries into the characteristics wrapper: the two byte flags as
     * 1 and the portrait flag as true.
     */
    public Umeme(CharacteristicsWrapper cameraCharacteristics) {
        cameraCharacteristics.set(FOVC_SUPPORTED, (byte)1);
        cameraCharacteristics.set(TELE_OIS_SUPPORTED, (byte) 1);
        cameraCharacteristics.set(SUPER_PORTRAIT_SUPPORTED, true);
    }

    /**
     * Generic pass-through to the OutputConfiguration constructor that takes a size and a surface
     * class.
     */
    public static < T > OutputConfiguration createOutputConfiguration(Size size, Class < T > klass) {
        return new OutputConfiguration(size, klass);
    }

    /**
     * sNS is written only by getNS.
     */
    public static int sNS;
    public static int sSHARP;

    /**
     * sNS becomes 1 only when the manufacturer differs from the checked string and
     * AstroSettings.ASTROON is non-null. String.equals is case-sensitive, so a differently cased
     * manufacturer name counts as not matching.
     */
    public static void getNS() {
        if (!Build.MANUFACTURER.equals("samsung")) {
            if (AstroSettings.ASTROON == null)
                sNS = 0;
            else
                sNS = 1;
        } else
            sNS = 0;
    }

    private static final int HAL_PIXEL_FORMAT_BLOB = 33;

    /**
     * Sharpness is set on every call, but the vendor feature keys are written only when sXIA is
     * nonzero, and each is set only to its enabled value. A flag of 0 leaves that key as the
     * builder already had it.
     */
    public static void getUmeme(RequestBuilder captureRequest) {

        // Example: IsMode 12, the same mode that turns on sXINS, gives strength 5; any other mode
        // gives 6.
        captureRequest.set(SHARPNESS_CONTROL, 12 == WhatMode.IsMode ? 5 : 6);

        if (sXIA != 0) {
            // Xiaomi capture request AUO
            captureRequest.set(ALGO_UP_ENABLED, true);

            // Xiaomi capture request superres state
            if (sXIS != 0) {
                captureRequest.set(SUPER_RESOLUTION_ENABLED, true);
            }

            // Xiaomi capture request xins state
            if (sXINS != 0) {
                captureRequest.set(SUPER_NIGHT_SCENE_ENABLED, true);
            }

            if (sXIW != 0) {
                // setDistortionLevel 1
                captureRequest.set(ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL, (byte) 1);
            }
            if (sXIM != 0)
                captureRequest.set(MACRO_MODE, (byte) 1);

            // Rear bokeh writes three keys together: the enable flag, an f-number of 210 and soft
            // light as byte 1.
            if (sXIP != 0) {
                // Xiaomi capture request bokeh state
                captureRequest.set(REAR_BOKEH_ENABLE, true);
                // Xiaomi capture request bokeh fNumberApplied
                captureRequest.set(BOKEH_F_NUMBER, 210);
                captureRequest.set(BACK_SOFT_LIGHT, (byte) 1);
            }
            // Front bokeh sets the same BOKEH_F_NUMBER key to 210, so the value is 210 whichever
            // of the two bokeh flags wrote it last.
            if (sXIF != 0) {
                // setFrontBokehMode true
                captureRequest.set(FRONT_SINGLE_CAMERA_BOKEH, true);
                // Xiaomi capture request bokeh fNumberApplied
                captureRequest.set(BOKEH_F_NUMBER, 210);
            }
        }
    }

    /**
     * sXIA and the other sXI* fields start at 0 as static ints, so getUmeme treats a feature as
     * off until its get* method has run.
     */
    public static int sXIA;

    /**
     * sXIA gates every vendor key in getUmeme, so while it is 0 the other flags have no effect on
     * the request.
     */
    public static void getXIA() {
        if (DeviceModel.isXi())
            sXIA = 1;
        else
            sXIA = 0;
    }

    public static int sXIF;

    public static void getXIF() {
        // Needs all three conditions: the model check, a nonzero front-camera flag and IsMode 2.
        if (DeviceModel.isXi() && WhatMode.IsCameraFront != 0 && 2 == WhatMode.IsMode)
            sXIF = 1;
        else
            sXIF = 0;
    }

    public static int sXIM;
    public static void getXIM() {
        // Uses isXi20 rather than isXi, combined with aux mode 5.
        if (DeviceModel.isXi20() && 5 == Prefs.getInt("pref_aux_mode_key"))
            sXIM = 1;
        else
            sXIM = 0;
    }

    public static int sXINS;
    public static void getXINS() {
        // Mode 12 is also the mode that selects sharpness 5 in getUmeme.
        if (DeviceModel.isXi() && 12 == WhatMode.IsMode)
            sXINS = 1;
        else
            sXINS = 0;
    }

    public static int sXIP;
    public static void getXIP() {
        // Mode 6 turns on the rear bokeh group of keys.
        if (DeviceModel.isXi() && 6 == WhatMode.IsMode)
            sXIP = 1;
        else
            sXIP = 0;
    }

    public static int sXIS;
    public static void getXIS() {
        // Mode 2 plus a nonzero pixel-binning preference; sXIF also needs mode 2 but adds the
        // front-camera condition instead.
        if (DeviceModel.isXi() && (2 == WhatMode.IsMode) && (Prefs.getInt("pref_pixel_binning_key") != 0))
            sXIS = 1;
        else
            sXIS = 0;
    }


    /**
     * This key and MFNR_ENABLED are left null by the static initializer, unlike every other key
     * here.
     */
    public static final CameraCharacteristics.Key < Byte > MFNR_BOKEH_SUPPORTED;
    public static final CaptureRequest.Key < Boolean > MFNR_ENABLED;

    public static final CaptureRequest.Key < Byte > BACK_SOFT_LIGHT;
    public static final CaptureRequest.Key < Integer > BOKEH_F_NUMBER;
    public static final CaptureResult.Key < Float > AEC_LUX;
    public static final CaptureRequest.Key < Boolean > ALGO_UP_ENABLED;
    public static final CaptureRequest.Key < Boolean > FRONT_SINGLE_CAMERA_BOKEH;
    /**
     * Keys ending in _2 are result-side keys built from the same name strings as their
     * request-side counterparts.
     */
    public static final CaptureResult.Key < Boolean > FRONT_SINGLE_CAMERA_BOKEH_2;
    /**
     * Not final, unlike the other keys, so it can be reassigned after the static initializer runs.
     */
    public static CaptureRequest.Key < Boolean > REAR_BOKEH_ENABLE;
    public static final CaptureResult.Key < Boolean > REAR_BOKEH_ENABLE_2;
    public static final CaptureRequest.Key < Boolean > SUPER_NIGHT_SCENE_ENABLED;
    public static final CaptureResult.Key < Boolean > SUPER_NIGHT_SCENE_ENABLED_2;
    public static final CaptureRequest.Key < Boolean > SUPER_RESOLUTION_ENABLED;
    public static final CaptureResult.Key < Boolean > SUPER_RESOLUTION_ENABLED_2;
    public static final CaptureRequest.Key < Byte > NORMAL_WIDE_LENS_DISTORTION_CORRECTION_LEVEL;
    public static final CaptureRequest.Key < Byte > ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL;
    public static final CaptureResult.Key < Byte > ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL_2;
    public static final CaptureResult.Key < Integer > ULTRA_WIDE_RECOMMENDED_RESULT;
    public static final CaptureRequest.Key < Byte > MACRO_MODE;

    public static final CameraCharacteristics.Key < Byte > EIS_PREVIEW_SUPPORTED;
    public static final CameraCharacteristics.Key < Byte > FOVC_SUPPORTED;
    public static final CaptureRequest.Key < Boolean > HHT_ENABLED;
    public static final CaptureResult.Key < Integer > ISO_VALUE;
    public static final CaptureRequest.Key < Long > ISO_EXP;
    public static final CaptureRequest.Key < Integer > USE_ISO_VALUE;
    public static final CaptureRequest.Key < Byte > HDR_BRACKET_MODE;
    public static final CaptureRequest.Key < Integer > SHARPNESS_CONTROL;
    public static final CameraCharacteristics.Key < Byte > TELE_OIS_SUPPORTED;
    public static final CameraCharacteristics.Key < Boolean > SUPER_PORTRAIT_SUPPORTED;
    /**
     * Raw-typed key whose value class is byte[].
     */
    public static final CaptureRequest.Key PARALLEL_PATH;
    public static final CaptureRequest.Key < Boolean > PARALLEL_ENABLED;

    static {
        MFNR_BOKEH_SUPPORTED = null;
        MFNR_ENABLED = null;
        PARALLEL_PATH = new CaptureRequest.Key < > ("xiaomi.parallel.path", byte[].class);
        EIS_PREVIEW_SUPPORTED = new CameraCharacteristics.Key < > ("xiaomi.capabilities.videoStabilization.previewSupported", Byte.TYPE);
        FOVC_SUPPORTED = new CameraCharacteristics.Key < > ("com.xiaomi.camera.supportedfeatures.fovcEnable", Byte.TYPE);
        TELE_OIS_SUPPORTED = new CameraCharacteristics.Key < > ("com.xiaomi.camera.supportedfeatures.TeleOisSupported", Byte.TYPE);
        SUPER_PORTRAIT_SUPPORTED = new CameraCharacteristics.Key < > ("com.xiaomi.camera.supportedfeatures.superportraitSupported", Boolean.TYPE);
        HHT_ENABLED = new CaptureRequest.Key < > ("xiaomi.hht.enabled", Boolean.TYPE);
        PARALLEL_ENABLED = new CaptureRequest.Key < > ("xiaomi.parallel.enabled", Boolean.TYPE);
        ISO_EXP = new CaptureRequest.Key < > ("org.codeaurora.qcamera3.iso_exp_priority.use_iso_exp_priority", Long.TYPE);
        USE_ISO_VALUE = new CaptureRequest.Key < > ("org.codeaurora.qcamera3.iso_exp_priority.use_iso_value", Integer.TYPE);
        SHARPNESS_CONTROL = new CaptureRequest.Key < > ("org.codeaurora.qcamera3.sharpness.strength", Integer.TYPE);
        HDR_BRACKET_MODE = new CaptureRequest.Key < > ("org.codeaurora.qcamera3.ae_bracket.mode", Byte.TYPE);
        FRONT_SINGLE_CAMERA_BOKEH = new CaptureRequest.Key < > ("xiaomi.bokeh.enabled", Boolean.TYPE);
        REAR_BOKEH_ENABLE = new CaptureRequest.Key < > ("xiaomi.bokehrear.enabled", Boolean.TYPE);
        SUPER_NIGHT_SCENE_ENABLED = new CaptureRequest.Key < > ("xiaomi.supernight.enabled", Boolean.TYPE);
        SUPER_RESOLUTION_ENABLED = new CaptureRequest.Key < > ("xiaomi.superResolution.enabled", Boolean.TYPE);
        ALGO_UP_ENABLED = new CaptureRequest.Key < > ("xiaomi.algoup.enabled", Boolean.TYPE);
        BOKEH_F_NUMBER = new CaptureRequest.Key < > ("xiaomi.bokeh.fNumberApplied", Integer.TYPE);
        ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL = new CaptureRequest.Key < > ("xiaomi.distortion.ultraWideDistortionLevel", Byte.TYPE);
        NORMAL_WIDE_LENS_DISTORTION_CORRECTION_LEVEL = new CaptureRequest.Key < > ("xiaomi.distortion.distortionLevelApplied", Byte.TYPE);
        MACRO_MODE = new CaptureRequest.Key < > ("xiaomi.MacroMode.enabled", Byte.TYPE);
        BACK_SOFT_LIGHT = new CaptureRequest.Key < > ("xiaomi.softlightMode.enabled", Byte.TYPE);
        AEC_LUX = new CaptureResult.Key < > ("com.qti.chi.statsaec.AecLux", Float.TYPE);
        ISO_VALUE = new CaptureResult.Key < > ("xiaomi.algoup.iso_value", Integer.TYPE);
        FRONT_SINGLE_CAMERA_BOKEH_2 = new CaptureResult.Key < > ("xiaomi.bokeh.enabled", Boolean.TYPE);
        REAR_BOKEH_ENABLE_2 = new CaptureResult.Key < > ("xiaomi.bokehrear.enabled", Boolean.TYPE);
        SUPER_NIGHT_SCENE_ENABLED_2 = new CaptureResult.Key < > ("xiaomi.supernight.enabled", Boolean.TYPE);
        ULTRA_WIDE_LENS_DISTORTION_CORRECTION_LEVEL_2 = new CaptureResult.Key < > ("xiaomi.distortion.ultraWideDistortionLevel", Byte.TYPE);
        ULTRA_WIDE_RECOMMENDED_RESULT = new CaptureResult.Key < > ("xiaomi.ai.misd.ultraWideRecommended", Integer.TYPE);
        SUPER_RESOLUTION_ENABLED_2 = new CaptureResult.Key < > ("xiaomi.superResolution.enabled", Boolean.TYPE);
    }

    /**
     * sXIW, assigned here and declared below, is 1 for the model check plus aux mode 3. In
     * getUmeme that sets the ultra-wide distortion level to byte 1.
     */
    public static void getXIW() {
        if (DeviceModel.isXi() && 3 == Prefs.getInt("pref_aux_mode_key"))
            sXIW = 1;
        else
            sXIW = 0;
    }

    public static int sXIW;

}
