/*
 * Holds nineteen fixed white-balance calibration tables, each a pair of three-entry float arrays,
 * with R/G rising and B/G falling from the first illuminant to the third.
 * Experimental.getQcColorCalibrationMod copies one pair into the static metadata, chosen by lens
 * setting or by device. ColourTest pins several of those choices.
 */
package com;

/**
 * Per-sensor white-balance calibration for Experimental.getQcColorCalibrationMod: the R/G and B/G
 * ratios for daylight, fluorescent and incandescent light, one entry per illuminant.
 */
public class AwbModData {
    /**
     * Each R_G array pairs with the B_G array of the same prefix. Both need three entries, because
     * ColourTest expects one illuminant per B/G entry and reads R/G at the same index.
     */
    public static final float[] SAVITAR_OV13855_WB_CALIB_R_G = {0.480f, 0.620f, 0.860f};
    public static final float[] SAVITAR_OV13855_WB_CALIB_B_G = {0.720f, 0.550f, 0.380f};
    /**
     * Down the list, each table's R/G rises by about 0.011 and its B/G falls by about 0.009 per
     * entry, for example 0.480 to 0.491 and 0.720 to 0.711.
     */
    public static final float[] SAVITAR_IMX586_WB_CALIB_R_G = {0.491f, 0.634f, 0.878f};
    public static final float[] SAVITAR_IMX586_WB_CALIB_B_G = {0.711f, 0.543f, 0.376f};
    public static final float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_R_G = {0.502f, 0.649f, 0.895f};
    public static final float[] NEXUS_EXPERIMENTAL_2016_WB_CALIB_B_G = {0.702f, 0.537f, 0.371f};
    /**
     * ColourTest expects this 2017 pair for the front lens of a Xiaomi "dipper" when no AWB
     * setting is stored and goo.AWBMod is 0.
     */
    public static final float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_R_G = {0.513f, 0.663f, 0.913f};
    public static final float[] NEXUS_EXPERIMENTAL_2017_WB_CALIB_B_G = {0.694f, 0.530f, 0.367f};
    public static final float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_R_G = {0.524f, 0.677f, 0.930f};
    public static final float[] NEXUS_EXPERIMENTAL_2018_WB_CALIB_B_G = {0.685f, 0.524f, 0.362f};
    public static final float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_R_G = {0.535f, 0.692f, 0.948f};
    public static final float[] NEXUS_EXPERIMENTAL_2019_WB_CALIB_B_G = {0.676f, 0.517f, 0.358f};
    public static final float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_R_G = {0.546f, 0.706f, 0.966f};
    public static final float[] NEXUS_EXPERIMENTAL_2019_FRONT_WB_CALIB_B_G = {0.667f, 0.510f, 0.354f};
    /**
     * ColourTest expects this VIOLET pair for back-key setting 1 on the back lens.
     */
    public static final float[] SAVITAR_IMX586_VIOLET_WB_CALIB_R_G = {0.557f, 0.720f, 0.983f};
    public static final float[] SAVITAR_IMX586_VIOLET_WB_CALIB_B_G = {0.658f, 0.504f, 0.349f};
    /**
     * This SEMCO pair is what ColourTest expects for a back lens with no AWB setting stored.
     */
    public static final float[] SAVITAR_IMX586_SEMCO_WB_CALIB_R_G = {0.568f, 0.734f, 1.001f};
    public static final float[] SAVITAR_IMX586_SEMCO_WB_CALIB_B_G = {0.650f, 0.497f, 0.345f};
    public static final float[] SAVITAR_IMX586_OFILM_WB_CALIB_R_G = {0.579f, 0.749f, 1.018f};
    public static final float[] SAVITAR_IMX586_OFILM_WB_CALIB_B_G = {0.641f, 0.491f, 0.340f};
    public static final float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_R_G = {0.590f, 0.763f, 1.036f};
    public static final float[] SAVITAR_IMX586_CEPHEUS_WB_CALIB_B_G = {0.632f, 0.484f, 0.336f};
    /**
     * Back-key setting 7, the value HostExample writes, selects this IMX363 pair in ColourTest.
     */
    public static final float[] SAVITAR_IMX363_WB_CALIB_R_G = {0.601f, 0.777f, 1.054f};
    public static final float[] SAVITAR_IMX363_WB_CALIB_B_G = {0.623f, 0.477f, 0.332f};
    public static final float[] SAVITAR_GW1_WB_CALIB_R_G = {0.612f, 0.792f, 1.071f};
    public static final float[] SAVITAR_GW1_WB_CALIB_B_G = {0.614f, 0.471f, 0.327f};
    public static final float[] SAVITAR_GW1_BG12k21k_WB_CALIB_R_G = {0.623f, 0.806f, 1.089f};
    public static final float[] SAVITAR_GW1_BG12k21k_WB_CALIB_B_G = {0.606f, 0.464f, 0.323f};
    public static final float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_R_G = {0.634f, 0.820f, 1.106f};
    public static final float[] SAVITAR_OV13855_BG12k21k_WB_CALIB_B_G = {0.597f, 0.458f, 0.318f};
    public static final float[] SAVITAR_GM1_WB_CALIB_R_G = {0.645f, 0.835f, 1.124f};
    public static final float[] SAVITAR_GM1_WB_CALIB_B_G = {0.588f, 0.451f, 0.314f};
    public static final float[] SAVITAR_HMX_WB_CALIB_R_G = {0.656f, 0.849f, 1.142f};
    public static final float[] SAVITAR_HMX_WB_CALIB_B_G = {0.579f, 0.444f, 0.310f};
    public static final float[] SAVITAR_HMX_BG12k21k_WB_CALIB_R_G = {0.667f, 0.863f, 1.159f};
    public static final float[] SAVITAR_HMX_BG12k21k_WB_CALIB_B_G = {0.570f, 0.438f, 0.305f};
    /**
     * These two names lack the WB_CALIB infix, so a search on that infix misses them.
     */
    public static final float[] SAMMY_ISOCELL_GW1_R_G = {0.678f, 0.877f, 1.177f};
    public static final float[] SAMMY_ISOCELL_GW1_B_G = {0.562f, 0.431f, 0.301f};
}
