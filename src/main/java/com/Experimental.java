/*
 * Supplies camera tuning helpers: request and characteristics keys addressed by raw tag-name
 * strings, fixed float arrays, and static routines that adjust capture data. getPseudoBL and
 * getPseudoCT swap a result's black level or colour transform for a row chosen from
 * per-sensitivity tables. getQcColorCalibrationMod reads user preferences and device checks to
 * pick a pair of R/G and B/G ratio tables, then writes them into a StaticMetadata through JNI
 * setters. convertTemperatureToRggb turns a colour temperature into RGGB channel gains. No state
 * is shared between these routines beyond the public static arrays.
 */
package com;

import Ultra.UAWB;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.RggbChannelVector;

import com.google.googlex.gcam.GcamModuleJNI;
import com.google.googlex.gcam.QcColorCalibration;
import com.google.googlex.gcam.QcIlluminantVector;
import com.google.googlex.gcam.StaticMetadata;

import unnamed.goo;
import unnamed.mjz;
import unnamed.moo;
import unnamed.mpb;
import unnamed.mpf;

/**
 * Groups the keys, constant arrays and helpers; the only instance method is
 * convertTemperatureToRggb, and all other members are static.
 */
public class Experimental
{

    /*COMMON*/
    public static final CameraCharacteristics.Key<int[]> KEY_SENSOR_MODE_TABLE = new CameraCharacteristics.Key<>("org.quic.camera2.sensormode.info.SensorModeTable", int[].class);

    /*ONEPLUS*/
    public static final CameraCharacteristics.Key<int[]> KEY_ALTERNATIVE_PICTURE_SIZE = new CameraCharacteristics.Key<>("org.oneplus.camera2.parameters.ProFullInfo", int[].class);

    /*Qualcomm*/
    public static final CaptureRequest.Key<Integer> KEY_INSTANT_AEC_MODE = new CaptureRequest.Key<>("org.codeaurora.qcamera3.instant_aec.instant_aec_mode", int.class);
    /**
     * Sharpness, saturation, ISO/exposure priority, video HDR and metering keys all follow the
     * same pattern: a request key named by a string, with an int value type.
     */
    public static final CaptureRequest.Key<Integer> KEY_SHARPNESS = new CaptureRequest.Key<>("org.codeaurora.qcamera3.sharpness.strength", int.class);
    public static final CaptureRequest.Key<Integer> KEY_SATURATION = new CaptureRequest.Key<>("org.codeaurora.qcamera3.saturation.use_saturation", int.class);
    public static final CaptureRequest.Key<Integer> KEY_ISO_PRIORITY = new CaptureRequest.Key<>("org.codeaurora.qcamera3.iso_exp_priority.select_priority", int.class);
    public static final CaptureRequest.Key<Integer> KEY_VIDEO_HDR = new CaptureRequest.Key<>("org.codeaurora.qcamera3.video_hdr_mode.vhdr_mode", int.class);
    public static final CaptureRequest.Key<Integer> KEY_AEC_METERING_MODE = new CaptureRequest.Key<>("org.codeaurora.qcamera3.exposure_metering.exposure_metering_mode",int.class);

    /*SAMSUNG*/
    public static final CaptureRequest.Key<Integer> KEY_METERING_MODE = new CaptureRequest.Key<>("samsung.android.control.meteringMode", int.class);
    public static final CaptureRequest.Key<Integer> KEY_PHASE_AF_MODE = new CaptureRequest.Key<>("samsung.android.control.pafMode", int.class);
    public static final CaptureRequest.Key<Integer> KEY_LENS_OPTICAL_STABILIZATION_OPERATION_MODE = new CaptureRequest.Key<>("samsung.android.lens.opticalStabilizationOperationMode", int.class);
    public static final CaptureRequest.Key<Integer> KEY_CONTROL_LIVE_HDR_LEVEL = new CaptureRequest.Key<>("samsung.android.control.liveHdrLevel", int.class);
    /**
     * Uses the same tag name as the platform's standard lens aperture request key, built here with
     * a float value type.
     */
    public static final CaptureRequest.Key<Float> KEY_LENS_APERTURE = new CaptureRequest.Key<>("android.lens.aperture", float.class);

    /*ONEPLUS*/
    public static final CaptureRequest.Key<Integer> KEY_DISTORTION_CORRECTION_LEVEL = new CaptureRequest.Key<>("org.oneplus.camera2.parameters.DistortionCorrectionLevel", int.class);


    /**
     * These arrays are public and non-final, so any code may replace the reference or write to
     * elements, and every reader sees the change.
     */
    public static float[] RESULT_GCAM_AE_OUTPUT = {33966, 33966, 8864.866f, 11507.72f, 0.9999951f, 0.999997f, -6.6314206f, 25.046295f, 0.03138482f, 66.666664f, 0.00047076832f, 8864.866f, 11507.72f};

    public static float[] RESULT_LIVE_HDR_SETTINGS = {0.0f,0.0f, 0.0f, -1.0f, 0.0f,   0.0f };

    public static float[] NEXUS_EXPERIMENTAL_THERMAL_INFO = {29.128002f, 47.000004f, 58.000004f};

    /**
     * LENS_DISTORTION and LENS_INTRINSIC_CALIBRATION each hold five floats.
     */
    public static float[] LENS_DISTORTION = {0.007852985f,-0.011297509f,0.00541385f,0.0f,0.0f};
    public static float[] LENS_INTRINSIC_CALIBRATION = {1628.9127f,1625.9958f,1991.5465f,1493.5049f,0.0f};

    /**
     * Rotation holds four floats and translation holds three.
     */
    public static float[] LENS_POSE_ROTATION = {0.70549136f,-0.70867246f,0.0024534226f,-0.006317751f,};
    public static float[] LENS_POSE_TRANSLATION = {0.0f,0.014485513f,0.0f};



    /**
     * Scales the first nine entries of tonemapFront by 1.5 and returns them in a new array; the
     * input array is left unchanged.
     */
    public static float[] BoyBetterKnow(float[] tonemapFront)
    {
        // The output length is fixed at nine. An input shorter than nine throws
        // ArrayIndexOutOfBoundsException, and any extra input entries are dropped.
        float[] toneReduce = new float[9];
        for (int i = 0; i < 9; i++)
            toneReduce[i] = (tonemapFront[i] + tonemapFront[i] * (50f / 100));
        return toneReduce;
    }


    /**
     * Returns a four-entry black level for the sensitivity that result.a reports for
     * SENSOR_SENSITIVITY, or the caller's array if no table row applies.
     */
    public static float[] getPseudoBL(float[]  RESULT_SENSOR_DYNAMIC_BLACK_LEVEL, mpf result)
    {
        int sense = result.a(CaptureResult.SENSOR_SENSITIVITY);
        float[] blackLevel = RESULT_SENSOR_DYNAMIC_BLACK_LEVEL;
        // A null or empty input skips the table. It is returned as given unless the device check
        // on the last line forces zeros.
        if(blackLevel!=null && blackLevel.length >0) {
            // Rows are chosen by sensitivity band. For example, a sensitivity of 100 falls in (70,
            // 120] and yields {64.0625, 64.125, 64.0625, 64.0625}. A sensitivity of 0 or less, or
            // above 25600, matches no band and keeps the input array.
            if (sense > 0 && sense <= 70) {
                blackLevel = new float[]{64.0625f, 64.0625f, 64f, 64f};
            } else if (sense > 70 && sense <= 120) {
                blackLevel = new float[]{64.0625f, 64.125f, 64.0625f, 64.0625f};
            } else if (sense > 120 && sense <= 220) {
                blackLevel = new float[]{64.125f, 64.125f, 64.0625f, 64.0625f};
            } else if (sense > 220 && sense <= 420) {
                blackLevel = new float[]{64.25f, 64.25f, 64.0625f, 64.0625f};
            } else if (sense > 420 && sense <= 820) {
                blackLevel = new float[]{64.25f, 64.3125f, 64.3125f, 64.3125f};
            } else if (sense > 820 && sense <= 1220) {
                blackLevel = new float[]{64.4375f, 64.4375f, 64.5000f, 64.5f};
            } else if (sense > 1220 && sense <= 1620) {
                blackLevel = new float[]{64.5625f, 64.625f, 64.6875f, 64.6875f};
            } else if (sense > 1620 && sense <= 2220) {
                blackLevel = new float[]{64.6875f, 64.75f, 64.9375f, 64.9375f};
            } else if (sense > 2200 && sense <= 3170) {
                blackLevel = new float[]{64.9375f, 65.3125f, 65.3125f, 65.3125f};
            } else if (sense > 3170 && sense <= 25600) {
                blackLevel = new float[]{65.5f, 65.5f, 65.9375f, 66f};
            }
        }
        // When this device check is true, four zeros are returned whatever the input and
        // sensitivity were.
        return moo.a().isOnePlus2016() ? new float[]{0,0,0,0} : blackLevel;
    }

    /**
     * Returns a nine-entry colour transform picked by sensitivity, or the caller's array unchanged
     * when it is null, empty, not replaced, or outside every band.
     */
    public static float[] getPseudoCT(float[]  RESULT_COLOUR_TRANSFORM, mpb result)
    {
        int sense = result.a(CaptureResult.SENSOR_SENSITIVITY);
        float[] transform = RESULT_COLOUR_TRANSFORM;
        // The length check guards the read of transform[0] below.
        if (transform != null && transform.length > 0) {
            // Only replace the transform when its first element is below 1.01
            if (!(transform[0] >= 1.01f)) {
                // Uses the same sensitivity bands as getPseudoBL. For example, with transform[0] =
                // 1.0 and sensitivity 300, the (220, 420] row beginning 1.6328125 is returned.
                // With transform[0] = 1.2, the input is returned whatever the sensitivity.
                if (sense > 0 && sense <= 70) {
                    transform = new float[]{1.6796875f, -0.9375f, 0.2578125f, -0.1484375f, 1.0625f, 0.0859375f, 0.09375f, -0.9140625f, 1.828125f};
                } else if (sense > 70 && sense <= 120) {
                    transform = new float[]{1.6796875f, -0.9375f, 0.2578125f, -0.1484375f, 1.0625f, 0.0859375f, 0.09375f, -0.921875f, 1.828125f};
                } else if (sense > 120 && sense <= 220) {
                    transform = new float[]{1.671875f, -0.921875f, 0.25f, -0.1484375f, 1.0703125f, 0.078125f, 0.09375f, -0.90625f, 1.8203125f};
                } else if (sense > 220 && sense <= 420) {
                    transform = new float[]{1.6328125f, -0.7890625f, 0.15625f, -0.15625f, 1.1484375f, 0.0078125f, 0.078125f, -0.828125f, 1.75f};
                } else if (sense > 420 && sense <= 820) {
                    transform = new float[]{1.65625f, -0.859375f, 0.203125f, -0.15625f, 1.109375f, 0.046875f, 0.0859375f, -0.8671875f, 1.7890625f};
                } else if (sense > 820 && sense <= 1220) {
                    transform = new float[]{1.6484375f, -0.84375f, 0.1953125f, -0.15625f, 1.125f, 0.03125f, 0.078125f, -0.859375f, 1.7734375f};
                } else if (sense > 1220 && sense <= 1620) {
                    transform = new float[]{1.640625f, -0.8203125f, 0.1796875f, -0.15625f, 1.140625f, 0.0234375f, 0.078125f, -0.84375f, 1.765625f};
                } else if (sense > 1620 && sense <= 2220) {
                    transform = new float[]{1.6796875f, -0.9375f, 0.2578125f, -0.1484375f, 1.0625f, 0.0859375f, 0.09375f, -0.9140625f, 1.828125f};
                } else if (sense > 2200 && sense <= 3170) {
                    transform = new float[]{1.671875f, -0.921875f, 0.25f, -0.1484375f, 1.0625f, 0.0859375f, 0.09375f, -0.9140625f, 1.8203125f};
                } else if (sense > 3170 && sense <= 25600) {
                    transform = new float[]{1.6796875f, -0.9453125f, 0.2578125f, -0.1484375f, 1.0625f, 0.0859375f, 0.09375f, -0.921875f, 1.828125f};
                }
            }
        }
        // The same array reference comes back when no row was chosen, so callers may get their own
        // input.
        return transform;

    }


    /**
     * Picks R/G and B/G ratio tables from preferences and device checks, builds an illuminant
     * vector from them, and stores it as the colour calibration of staticMetadata.
     */
    public static void getQcColorCalibrationMod(StaticMetadata staticMetadata, mjz cameraCharacteristics, moo device) {

        // The facing value is unboxed from the Integer returned by cameraCharacteristics.a, and it
        // selects which preference key is read.
        int facing = (Integer) cameraCharacteristics.a(CameraCharacteristics.LENS_FACING);

        int awb;
        if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            awb = FixBSG.MenuValue("pref_awb_front_key");
            // When this device check holds and goo.AWBMod is 0, the front camera's preference is
            // overridden with table 3.
            if (device.isXiaomi2018() && (goo.AWBMod == 0)) awb = 3;
        } else {
            awb = FixBSG.MenuValue("pref_awb_back_key");
            // The back camera starts from pref_awb_back_key. pref_init_mf_key values 2 to 5
            // replace it with the tele, wide, macro or teleplus key, and any other value keeps the
            // back key.
            int init_mf = FixBSG.MenuValue("pref_init_mf_key");
            if (2 == init_mf)
                awb = FixBSG.MenuValue("pref_awb_tele_key");
            else if (3 == init_mf)
                awb = FixBSG.MenuValue("pref_awb_wide_key");
            else if (4 == init_mf)
                awb = FixBSG.MenuValue("pref_awb_macro_key");
            else if (5 == init_mf)
                awb = FixBSG.MenuValue("pref_awb_teleplus_key");
        }

        float[] QCOM_RRatio;
        float[] QCOM_BRatio;

        // Maps the chosen value to a pair of tables. Values 1 to 26 each have a case, and any
        // other value, including 0 and negatives, takes the default pair, which is the same as
        // case 14.
        switch (awb) {
            // Case 1 tests the device checks in order and uses the first one that holds. For each
            // of the four checks, the front camera gets one pair and other facings get another,
            // and the last else covers devices matching none of them.
            case 1:
                if (device.isAsus2019()) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        QCOM_RRatio = AwbModData.SAVITAR_OV13855_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.SAVITAR_OV13855_WB_CALIB_B_G;
                        break;
                    } else {
                        QCOM_RRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_B_G;
                        break;
                    }
                } else if (device.isXiaomi2018()) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G;
                        break;
                    } else {
                        QCOM_RRatio = AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_B_G;
                        break;
                    }
                } else if (device.isOnePlus2019()) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_B_G;
                        break;
                    } else {
                        QCOM_RRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_B_G;
                        break;
                    }
                } else if (device.isSamsungDevices()) {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
                        QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_B_G;
                        break;
                    } else {
                        QCOM_RRatio = AwbModData.SAVITAR_GW1_WB_CALIB_R_G;
                        QCOM_BRatio = AwbModData.SAVITAR_GW1_WB_CALIB_B_G;
                        break;
                    }
                } else {
                    QCOM_RRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_R_G;
                    QCOM_BRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_B_G;
                }
                // Reached only by the fallthrough from the final else; each earlier branch has
                // already left the switch with its own break.
                break;
            case 2:
                QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G;
                break;

            case 3:
                QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G;
                break;

            case 4:
                QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2018_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2018_WB_CALIB_B_G;
                break;

            case 5:
                QCOM_RRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G;
                break;

            case 6:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_WB_CALIB_B_G;
                break;

            case 7:
                QCOM_RRatio = AwbModData.SAVITAR_IMX363_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX363_WB_CALIB_B_G;
                break;

            case 8:
                QCOM_RRatio = AwbModData.SAVITAR_GW1_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_GW1_WB_CALIB_B_G;
                break;

            case 9:
                QCOM_RRatio = AwbModData.SAVITAR_GW1_BG12k21k_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_GW1_BG12k21k_WB_CALIB_B_G;
                break;

            case 10:
                QCOM_RRatio = AwbModData.SAVITAR_OV13855_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_OV13855_WB_CALIB_B_G;
                break;

            case 11:
                QCOM_RRatio = AwbModData.SAVITAR_OV13855_BG12k21k_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_OV13855_BG12k21k_WB_CALIB_B_G;
                break;

            case 12:
                QCOM_RRatio = AwbModData.SAVITAR_GM1_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_GM1_WB_CALIB_B_G;
                break;

            case 13:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_OFILM_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_OFILM_WB_CALIB_B_G;
                break;

            case 14:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_B_G;
                break;

            case 15:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_CEPHEUS_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_CEPHEUS_WB_CALIB_B_G;
                break;

            case 16:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_VIOLET_WB_CALIB_B_G;
                break;

            case 17:
                QCOM_RRatio = AwbModData.SAVITAR_HMX_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_HMX_WB_CALIB_B_G;
                break;

            case 18:
                QCOM_RRatio = AwbModData.SAVITAR_HMX_BG12k21k_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_HMX_BG12k21k_WB_CALIB_B_G;
                break;
            case 19:
                QCOM_RRatio = UAWB.ULTRA_IMX686_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_IMX686_WB_CALIB_B_G;
                break;
            case 20:
                QCOM_RRatio = UAWB.ULTRA_586_OP7P_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_586_OP7P_WB_CALIB_B_G;
                break;
            case 21:
                QCOM_RRatio = UAWB.ULTRA_IMX471_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_IMX471_WB_CALIB_B_G;
                break;
            case 22:
                QCOM_RRatio = UAWB.ULTRA_S5K3l6_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_S5K3l6_WB_CALIB_B_G;
                break;
            case 23:
                QCOM_RRatio = UAWB.ULTRA_S5K3l6_BG12k21k_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_S5K3l6_BG12k21k_WB_CALIB_B_G;
                break;
            case 24:
                QCOM_RRatio = UAWB.ULTRA_S5K3T2_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_S5K3T2_WB_CALIB_B_G;
                break;
            case 25:
                QCOM_RRatio = UAWB.ULTRA_S5K3T2_BG12k21k_WB_CALIB_R_G;
                QCOM_BRatio = UAWB.ULTRA_S5K3T2_BG12k21k_WB_CALIB_B_G;
                break;
            case 26:
                QCOM_RRatio = AwbModData.SAMMY_ISOCELL_GW1_R_G;
                QCOM_BRatio = AwbModData.SAMMY_ISOCELL_GW1_B_G;
                break;
            default:
                QCOM_RRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_R_G;
                QCOM_BRatio = AwbModData.SAVITAR_IMX586_SEMCO_WB_CALIB_B_G;
                break;
        }

        // Build the per-illuminant R/G and B/G ratio table through the native bindings
        QcIlluminantVector illuminants = new QcIlluminantVector();
        // The loop length comes from QCOM_BRatio, so QCOM_RRatio must have at least as many
        // entries or indexing throws. Entry i pairs R/G value i with B/G value i.
        for (int i = 0, N = QCOM_BRatio.length; i < N; i++) {
            // Both ratios are set on each new IlluminantData before it is appended, so the vector
            // order matches the table index order.
            QcColorCalibration.IlluminantData illuminantData = new QcColorCalibration.IlluminantData();
            GcamModuleJNI.QcColorCalibration_IlluminantData_rg_ratio_set(illuminantData.a, illuminantData, QCOM_RRatio[i]);
            GcamModuleJNI.QcColorCalibration_IlluminantData_bg_ratio_set(illuminantData.a, illuminantData, QCOM_BRatio[i]);
            GcamModuleJNI.QcIlluminantVector_add(illuminants.a, illuminants, illuminantData.a, illuminantData);
        }
        // The calibration object receives the filled vector. The constant 1.0019569 is then passed
        // to colorCalibration.a before the whole calibration is written into staticMetadata.
        QcColorCalibration colorCalibration = new QcColorCalibration();
        GcamModuleJNI.QcColorCalibration_illuminant_data_set(colorCalibration.a, colorCalibration, illuminants.a, illuminants);
        colorCalibration.a(1.0019569f);

        // This is the only output of the method; staticMetadata is modified in place and nothing
        // is returned.
        GcamModuleJNI.StaticMetadata_qc_color_calibration_set(staticMetadata.a, staticMetadata, colorCalibration.a, colorCalibration);
    }


    /**
     * Maps a colour temperature in kelvin to RGGB gains using piecewise log and power curves on
     * kelvin / 100, each clamped to 0..255. Red and blue are then doubled after scaling to 0..1.
     */
    public RggbChannelVector convertTemperatureToRggb(int kelvin) {
        // Uses float division, so 6500 becomes 65.0 rather than being truncated.
        float K = kelvin / 100f;
        float red;
        float green;
        float blue;
        // At or below 66, red is pinned to 255.
        if (K <= 66f) {
            red = 255f;
        } else {
            // Above 66, red follows a decaying power curve. For example, kelvin 10000 gives K =
            // 100 and 329.6987 * 40^-0.1332 ≈ 201.7.
            red = K - 60f;
            red = (float) (329.698727446 * (Math.pow(red, -0.1332047592)));
            if (red < 0f) {
                red = 0f;
            }
            if (red > 255f) {
                red = 255f;
            }
        }
        // Green uses a log curve up to K = 66 and a power curve above it. For example, K = 65
        // gives 99.4708 * ln 65 − 161.1196 ≈ 254.1. A K of 0 makes the log negative infinity,
        // which clamps to 0.
        if (K <= 66f) {
            green = K;
            green = (float) (99.4708025861 * Math.log(green) - 161.1195681661);
            if (green < 0f) {
                green = 0f;
            }
            if (green > 255f) {
                green = 255f;
            }
        } else {
            green = K - 60f;
            green = (float) (288.1221695283 * (Math.pow(green, -0.0755148492)));
            if (green < 0f) {
                green = 0f;
            }
            if (green > 255f) {
                green = 255f;
            }
        }
        // Blue is 255 from K = 66 up. It is 0 at K = 19 or below, meaning kelvin 1900 or less, and
        // otherwise follows a log curve on K − 10.
        if (K >= 66f) {
            blue = 255f;
        } else if (K <= 19f) {
            blue = 0f;
        } else {
            blue = K - 10f;
            // For example, K = 65 gives 138.5177 * ln 55 − 305.0448 ≈ 250.0.
            blue = (float) (138.5177312231 * Math.log(blue) - 305.0447927307);
            if (blue < 0f) {
                blue = 0f;
            }
            if (blue > 255f) {
                blue = 255f;
            }
        }
        // Both green channels receive the same value, while red and blue are scaled to 0..2. For
        // example, 6500 K gives about (2.0, 0.9965, 0.9965, 1.961).
        return new RggbChannelVector(red / 255f * 2, green / 255f, green / 255f, blue / 255f * 2);
    }
}
