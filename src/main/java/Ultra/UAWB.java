/*
 * Holds seven fixed white-balance calibration tables, each a pair of three-entry float arrays,
 * with R/G rising and B/G falling from the first illuminant to the third.
 */
package Ultra;

/**
 * Per-sensor white-balance calibration for Experimental.getQcColorCalibrationMod: the R/G and B/G
 * ratios for daylight, fluorescent and incandescent light, one entry per illuminant.
 */
public class UAWB {
    /**
     * ColourTest expects this pair when pref_init_mf_key is 2 and pref_awb_tele_key is 19, even
     * with the back key at 7.
     */
    public static final float[] ULTRA_IMX686_WB_CALIB_R_G = {0.689f, 0.892f, 1.194f};
    public static final float[] ULTRA_IMX686_WB_CALIB_B_G = {0.553f, 0.425f, 0.296f};
    /**
     * From one table to the next, R/G grows by about 0.011 and B/G shrinks by about 0.009 per
     * entry, for example 0.689 to 0.700 and 0.553 to 0.544.
     */
    public static final float[] ULTRA_586_OP7P_WB_CALIB_R_G = {0.700f, 0.906f, 1.212f};
    public static final float[] ULTRA_586_OP7P_WB_CALIB_B_G = {0.544f, 0.418f, 0.292f};
    public static final float[] ULTRA_IMX471_WB_CALIB_R_G = {0.711f, 0.920f, 1.230f};
    public static final float[] ULTRA_IMX471_WB_CALIB_B_G = {0.535f, 0.411f, 0.288f};
    /**
     * The lower-case l in S5K3l6 is part of the field name and must be typed as it stands.
     */
    public static final float[] ULTRA_S5K3l6_WB_CALIB_R_G = {0.722f, 0.935f, 1.247f};
    public static final float[] ULTRA_S5K3l6_WB_CALIB_B_G = {0.526f, 0.405f, 0.283f};
    public static final float[] ULTRA_S5K3l6_BG12k21k_WB_CALIB_R_G = {0.733f, 0.949f, 1.265f};
    public static final float[] ULTRA_S5K3l6_BG12k21k_WB_CALIB_B_G = {0.518f, 0.398f, 0.279f};
    public static final float[] ULTRA_S5K3T2_WB_CALIB_R_G = {0.744f, 0.963f, 1.282f};
    public static final float[] ULTRA_S5K3T2_WB_CALIB_B_G = {0.509f, 0.392f, 0.274f};
    public static final float[] ULTRA_S5K3T2_BG12k21k_WB_CALIB_R_G = {0.755f, 0.978f, 1.300f};
    public static final float[] ULTRA_S5K3T2_BG12k21k_WB_CALIB_B_G = {0.500f, 0.385f, 0.270f};
}
