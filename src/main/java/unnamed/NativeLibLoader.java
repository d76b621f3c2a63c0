/*
 * Loads a native startup library once per loader, either as shipped or as a patched copy tuned
 * from menu values. ensureLoaded guards a flag and calls loadLibX, which picks a library file from
 * the pref_libs_key value. When the patcher is enabled, loadLibX hands that file to copyLib.
 * copyLib has a libPatcher stage it, passes in the nonzero tuning values for the active aux mode,
 * pixel-binning or default key set, applies the tone and gamma curves, and then calls
 * loadCustomLib. loadCustomLib loads libpatched_jni.so from the files directory only when its size
 * matches the original. A false result from copyLib makes loadLibX load the loader's libName with
 * System.loadLibrary instead.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.FixBSG;

import java.io.File;

import overwhelmer.Menu;

/**
 * Each instance keeps its own loaded flag, while the loading helpers are static and share no
 * fields, so everything they need comes from parameters and FixBSG menu values.
 */
public final class NativeLibLoader {
    /**
     * Written only by ensureLoaded after loadLibX returns without throwing, and touched only
     * inside the synchronized methods, so a thread using the same instance sees either the state
     * before the load or the state after it.
     */
    private boolean loaded = false;
    /**
     * Library name in System.loadLibrary form. It is used only as the fallback when the patcher is
     * on and copyLib fails; with the patcher off, the library chosen from pref_libs_key is loaded
     * and this name is ignored.
     */
    final String libName;

    /**
     * Only stores the name; nothing is loaded until ensureLoaded is called.
     */
    public NativeLibLoader(String libName) {
        this.libName = libName;
    }

    /**
     * Returns true only when the library was staged, the tuning values were applied and the
     * patched copy loaded; false tells loadLibX to use its fallback. libFileName is the full file
     * name, such as libgcastartup5.so, used by moveLibToDir and to find the original in
     * nativeLibraryDir for the size check.
     */
    private static boolean copyLib(String libFileName) {
        // Every setter and both curve calls below act on this one instance, and only after
        // moveLibToDir has reported success.
        libPatcher libPatcher = new libPatcher();
        String moveLibToDir = libPatcher.moveLibToDir(libFileName);
        // Any result other than the exact string OK is treated as a message to show. The method
        // returns false before any menu value is read, so no setter runs and loadLibX loads the
        // fallback.
        if (!moveLibToDir.equals("OK")) {
            FixBSG.showT(moveLibToDir);
            return false;
        }
        // Values 2 to 5 each select one suffixed key set below. Any other value, such as 0 or 1,
        // matches none of them, and control goes straight to the pixel-binning check.
        int auxMode = FixBSG.MenuValue("pref_aux_mode_key");
        // A mode's block only skips the later ones (and the defaults) when its DNR L1 value is set.
        settings: {
            // Keys ending in _tele. Every setting follows one rule: a menu value of 0 means leave
            // it alone. So a setter is called only for a nonzero value, negative values included.
            if (auxMode == 2) {
                int sharpness = FixBSG.MenuValue("lib_sharpness_tele_key");
                if (sharpness != 0) {
                    libPatcher.setSharpness(sharpness);
                }
                int luma = FixBSG.MenuValue("lib_luma_tele_key");
                if (luma != 0) {
                    libPatcher.setLuma(luma);
                }
                int sd = FixBSG.MenuValue("lib_sd_tele_key");
                if (sd != 0) {
                    libPatcher.setSD(sd);
                }
                int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_tele_key");
                if (hdrLightness != 0) {
                    libPatcher.setHDRlightness(hdrLightness);
                }
                int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_tele_key");
                if (hdrEffect != 0) {
                    libPatcher.setHDReffect(hdrEffect);
                }
                int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_tele_key");
                if (hdrRangePlus != 0) {
                    libPatcher.setHDRrangePLUS(hdrRangePlus);
                }
                int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_tele_key");
                if (hdrRangeMinus != 0) {
                    libPatcher.setHDRrangeMINUS(hdrRangeMinus);
                }
                int sdd = FixBSG.MenuValue("lib_sdd_tele_key");
                if (sdd != 0) {
                    libPatcher.setSDD(sdd);
                }
                int hue = FixBSG.MenuValue("lib_hue_tele_key");
                if (hue != 0) {
                    libPatcher.setHue(hue);
                }
                int chroma = FixBSG.MenuValue("lib_chroma_tele_key");
                if (chroma != 0) {
                    libPatcher.setChroma(chroma);
                }
                int hlt = FixBSG.MenuValue("lib_hlt_tele_key");
                if (hlt != 0) {
                    libPatcher.sethlt(hlt);
                }
                int awb = FixBSG.MenuValue("lib_awb_tele_key");
                if (awb != 0) {
                    libPatcher.setAWB(awb);
                }
                // Unlike the other reads, this one uses Menu.getValue with the same unsuffixed key
                // in every block, so contrastFGamma has one value shared by all modes rather than
                // a per-mode value.
                int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
                if (contrastFGamma != 0) {
                    libPatcher.setContrastFGamma(contrastFGamma);
                }
                int contrast = FixBSG.MenuValue("lib_contrast_tele_key");
                if (contrast != 0) {
                    libPatcher.setContrast(contrast);
                }
                int saturation2 = FixBSG.MenuValue("lib_saturation2_tele_key");
                if (saturation2 != 0) {
                    libPatcher.setSaturation2(saturation2);
                }
                int saturation = FixBSG.MenuValue("lib_saturation_tele_key");
                if (saturation != 0) {
                    libPatcher.setSaturation(saturation);
                }
                // The L1 to L4 levels of chroma, luma and spat each have their own key and setter,
                // and each is skipped on 0 on its own, so setting L2 alone leaves L1, L3 and L4
                // untouched.
                int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_tele_key");
                if (chromaL1 != 0) {
                    libPatcher.setChromaL1(chromaL1);
                }
                int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_tele_key");
                if (chromaL2 != 0) {
                    libPatcher.setChromaL2(chromaL2);
                }
                int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_tele_key");
                if (chromaL3 != 0) {
                    libPatcher.setChromaL3(chromaL3);
                }
                int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_tele_key");
                if (chromaL4 != 0) {
                    libPatcher.setChromaL4(chromaL4);
                }
                int lumaL1 = FixBSG.MenuValue("lib_luma_l1_tele_key");
                if (lumaL1 != 0) {
                    libPatcher.setLumaL1(lumaL1);
                }
                int lumaL2 = FixBSG.MenuValue("lib_luma_l2_tele_key");
                if (lumaL2 != 0) {
                    libPatcher.setLumaL2(lumaL2);
                }
                int lumaL3 = FixBSG.MenuValue("lib_luma_l3_tele_key");
                if (lumaL3 != 0) {
                    libPatcher.setLumaL3(lumaL3);
                }
                int lumaL4 = FixBSG.MenuValue("lib_luma_l4_tele_key");
                if (lumaL4 != 0) {
                    libPatcher.setLumaL4(lumaL4);
                }
                int iso = FixBSG.MenuValue("lib_iso_tele_key");
                if (iso != 0) {
                    libPatcher.setISO(iso);
                }
                int gamma = FixBSG.MenuValue("lib_gamma_tele_key");
                if (gamma != 0) {
                    libPatcher.setGamma(gamma);
                }
                int processing = FixBSG.MenuValue("lib_processing_tele_key");
                if (processing != 0) {
                    libPatcher.setProcessing(processing);
                }
                int spat = FixBSG.MenuValue("lib_spat_tele_key");
                if (spat != 0) {
                    libPatcher.setSpat(spat);
                }
                int spatL1 = FixBSG.MenuValue("lib_spat_l1_tele_key");
                if (spatL1 != 0) {
                    libPatcher.setSpatL1(spatL1);
                }
                int spatL2 = FixBSG.MenuValue("lib_spat_l2_tele_key");
                if (spatL2 != 0) {
                    libPatcher.setSpatL2(spatL2);
                }
                int spatL3 = FixBSG.MenuValue("lib_spat_l3_tele_key");
                if (spatL3 != 0) {
                    libPatcher.setSpatL3(spatL3);
                }
                int spatL4 = FixBSG.MenuValue("lib_spat_l4_tele_key");
                if (spatL4 != 0) {
                    libPatcher.setSpatL4(spatL4);
                }
                // DNR is applied like any other value and does not end the block by itself; only
                // the DNR L1 check that follows decides whether the later key sets are read.
                int dnr = FixBSG.MenuValue("lib_dnr_tele_key");
                if (dnr != 0) {
                    libPatcher.setDNR(dnr);
                }
                int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_tele_key");
                if (dnrL1 != 0) {
                    libPatcher.setDNRL1(dnrL1);
                    // Example: auxMode 2 with lib_dnr_l1_tele_key at 4 calls setDNRL1(4) and jumps
                    // straight to setToneCurve, so no pixel-binning or default key is read. With
                    // that key at 0, control leaves this block and moves on to the checks below.
                    break settings;
                }
            }
            // Keys ending in _wide. Because auxMode holds a single value, at most one of the four
            // mode blocks runs. The separate if statements only matter because a block that ends
            // without the break falls through to the later checks.
            if (auxMode == 3) {
                // Same setter sequence as the _tele block, so within a block each setter is called
                // at most once.
                int sharpness = FixBSG.MenuValue("lib_sharpness_wide_key");
                if (sharpness != 0) {
                    libPatcher.setSharpness(sharpness);
                }
                int luma = FixBSG.MenuValue("lib_luma_wide_key");
                if (luma != 0) {
                    libPatcher.setLuma(luma);
                }
                int sd = FixBSG.MenuValue("lib_sd_wide_key");
                if (sd != 0) {
                    libPatcher.setSD(sd);
                }
                int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_wide_key");
                if (hdrLightness != 0) {
                    libPatcher.setHDRlightness(hdrLightness);
                }
                int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_wide_key");
                if (hdrEffect != 0) {
                    libPatcher.setHDReffect(hdrEffect);
                }
                int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_wide_key");
                if (hdrRangePlus != 0) {
                    libPatcher.setHDRrangePLUS(hdrRangePlus);
                }
                int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_wide_key");
                if (hdrRangeMinus != 0) {
                    libPatcher.setHDRrangeMINUS(hdrRangeMinus);
                }
                int sdd = FixBSG.MenuValue("lib_sdd_wide_key");
                if (sdd != 0) {
                    libPatcher.setSDD(sdd);
                }
                int hue = FixBSG.MenuValue("lib_hue_wide_key");
                if (hue != 0) {
                    libPatcher.setHue(hue);
                }
                int chroma = FixBSG.MenuValue("lib_chroma_wide_key");
                if (chroma != 0) {
                    libPatcher.setChroma(chroma);
                }
                int hlt = FixBSG.MenuValue("lib_hlt_wide_key");
                if (hlt != 0) {
                    libPatcher.sethlt(hlt);
                }
                int awb = FixBSG.MenuValue("lib_awb_wide_key");
                if (awb != 0) {
                    libPatcher.setAWB(awb);
                }
                int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
                if (contrastFGamma != 0) {
                    libPatcher.setContrastFGamma(contrastFGamma);
                }
                int contrast = FixBSG.MenuValue("lib_contrast_wide_key");
                if (contrast != 0) {
                    libPatcher.setContrast(contrast);
                }
                int saturation2 = FixBSG.MenuValue("lib_saturation2_wide_key");
                if (saturation2 != 0) {
                    libPatcher.setSaturation2(saturation2);
                }
                int saturation = FixBSG.MenuValue("lib_saturation_wide_key");
                if (saturation != 0) {
                    libPatcher.setSaturation(saturation);
                }
                int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_wide_key");
                if (chromaL1 != 0) {
                    libPatcher.setChromaL1(chromaL1);
                }
                int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_wide_key");
                if (chromaL2 != 0) {
                    libPatcher.setChromaL2(chromaL2);
                }
                int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_wide_key");
                if (chromaL3 != 0) {
                    libPatcher.setChromaL3(chromaL3);
                }
                int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_wide_key");
                if (chromaL4 != 0) {
                    libPatcher.setChromaL4(chromaL4);
                }
                int lumaL1 = FixBSG.MenuValue("lib_luma_l1_wide_key");
                if (lumaL1 != 0) {
                    libPatcher.setLumaL1(lumaL1);
                }
                int lumaL2 = FixBSG.MenuValue("lib_luma_l2_wide_key");
                if (lumaL2 != 0) {
                    libPatcher.setLumaL2(lumaL2);
                }
                int lumaL3 = FixBSG.MenuValue("lib_luma_l3_wide_key");
                if (lumaL3 != 0) {
                    libPatcher.setLumaL3(lumaL3);
                }
                int lumaL4 = FixBSG.MenuValue("lib_luma_l4_wide_key");
                if (lumaL4 != 0) {
                    libPatcher.setLumaL4(lumaL4);
                }
                int iso = FixBSG.MenuValue("lib_iso_wide_key");
                if (iso != 0) {
                    libPatcher.setISO(iso);
                }
                int gamma = FixBSG.MenuValue("lib_gamma_wide_key");
                if (gamma != 0) {
                    libPatcher.setGamma(gamma);
                }
                int processing = FixBSG.MenuValue("lib_processing_wide_key");
                if (processing != 0) {
                    libPatcher.setProcessing(processing);
                }
                int spat = FixBSG.MenuValue("lib_spat_wide_key");
                if (spat != 0) {
                    libPatcher.setSpat(spat);
                }
                int spatL1 = FixBSG.MenuValue("lib_spat_l1_wide_key");
                if (spatL1 != 0) {
                    libPatcher.setSpatL1(spatL1);
                }
                int spatL2 = FixBSG.MenuValue("lib_spat_l2_wide_key");
                if (spatL2 != 0) {
                    libPatcher.setSpatL2(spatL2);
                }
                int spatL3 = FixBSG.MenuValue("lib_spat_l3_wide_key");
                if (spatL3 != 0) {
                    libPatcher.setSpatL3(spatL3);
                }
                int spatL4 = FixBSG.MenuValue("lib_spat_l4_wide_key");
                if (spatL4 != 0) {
                    libPatcher.setSpatL4(spatL4);
                }
                int dnr = FixBSG.MenuValue("lib_dnr_wide_key");
                if (dnr != 0) {
                    libPatcher.setDNR(dnr);
                }
                int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_wide_key");
                if (dnrL1 != 0) {
                    libPatcher.setDNRL1(dnrL1);
                    // Same exit rule as the _tele block: a nonzero _wide DNR L1 value is the only
                    // early way out of the labeled block.
                    break settings;
                }
            }
            // Keys ending in _4th, read in the same order and with the same zero-skip rule as the
            // other mode blocks.
            if (auxMode == 4) {
                int sharpness = FixBSG.MenuValue("lib_sharpness_4th_key");
                if (sharpness != 0) {
                    libPatcher.setSharpness(sharpness);
                }
                int luma = FixBSG.MenuValue("lib_luma_4th_key");
                if (luma != 0) {
                    libPatcher.setLuma(luma);
                }
                int sd = FixBSG.MenuValue("lib_sd_4th_key");
                if (sd != 0) {
                    libPatcher.setSD(sd);
                }
                int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_4th_key");
                if (hdrLightness != 0) {
                    libPatcher.setHDRlightness(hdrLightness);
                }
                int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_4th_key");
                if (hdrEffect != 0) {
                    libPatcher.setHDReffect(hdrEffect);
                }
                int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_4th_key");
                if (hdrRangePlus != 0) {
                    libPatcher.setHDRrangePLUS(hdrRangePlus);
                }
                int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_4th_key");
                if (hdrRangeMinus != 0) {
                    libPatcher.setHDRrangeMINUS(hdrRangeMinus);
                }
                int sdd = FixBSG.MenuValue("lib_sdd_4th_key");
                if (sdd != 0) {
                    libPatcher.setSDD(sdd);
                }
                int hue = FixBSG.MenuValue("lib_hue_4th_key");
                if (hue != 0) {
                    libPatcher.setHue(hue);
                }
                int chroma = FixBSG.MenuValue("lib_chroma_4th_key");
                if (chroma != 0) {
                    libPatcher.setChroma(chroma);
                }
                int hlt = FixBSG.MenuValue("lib_hlt_4th_key");
                if (hlt != 0) {
                    libPatcher.sethlt(hlt);
                }
                int awb = FixBSG.MenuValue("lib_awb_4th_key");
                if (awb != 0) {
                    libPatcher.setAWB(awb);
                }
                int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
                if (contrastFGamma != 0) {
                    libPatcher.setContrastFGamma(contrastFGamma);
                }
                int contrast = FixBSG.MenuValue("lib_contrast_4th_key");
                if (contrast != 0) {
                    libPatcher.setContrast(contrast);
                }
                int saturation2 = FixBSG.MenuValue("lib_saturation2_4th_key");
                if (saturation2 != 0) {
                    libPatcher.setSaturation2(saturation2);
                }
                int saturation = FixBSG.MenuValue("lib_saturation_4th_key");
                if (saturation != 0) {
                    libPatcher.setSaturation(saturation);
                }
                int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_4th_key");
                if (chromaL1 != 0) {
                    libPatcher.setChromaL1(chromaL1);
                }
                int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_4th_key");
                if (chromaL2 != 0) {
                    libPatcher.setChromaL2(chromaL2);
                }
                int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_4th_key");
                if (chromaL3 != 0) {
                    libPatcher.setChromaL3(chromaL3);
                }
                int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_4th_key");
                if (chromaL4 != 0) {
                    libPatcher.setChromaL4(chromaL4);
                }
                int lumaL1 = FixBSG.MenuValue("lib_luma_l1_4th_key");
                if (lumaL1 != 0) {
                    libPatcher.setLumaL1(lumaL1);
                }
                int lumaL2 = FixBSG.MenuValue("lib_luma_l2_4th_key");
                if (lumaL2 != 0) {
                    libPatcher.setLumaL2(lumaL2);
                }
                int lumaL3 = FixBSG.MenuValue("lib_luma_l3_4th_key");
                if (lumaL3 != 0) {
                    libPatcher.setLumaL3(lumaL3);
                }
                int lumaL4 = FixBSG.MenuValue("lib_luma_l4_4th_key");
                if (lumaL4 != 0) {
                    libPatcher.setLumaL4(lumaL4);
                }
                int iso = FixBSG.MenuValue("lib_iso_4th_key");
                if (iso != 0) {
                    libPatcher.setISO(iso);
                }
                int gamma = FixBSG.MenuValue("lib_gamma_4th_key");
                if (gamma != 0) {
                    libPatcher.setGamma(gamma);
                }
                int processing = FixBSG.MenuValue("lib_processing_4th_key");
                if (processing != 0) {
                    libPatcher.setProcessing(processing);
                }
                int spat = FixBSG.MenuValue("lib_spat_4th_key");
                if (spat != 0) {
                    libPatcher.setSpat(spat);
                }
                int spatL1 = FixBSG.MenuValue("lib_spat_l1_4th_key");
                if (spatL1 != 0) {
                    libPatcher.setSpatL1(spatL1);
                }
                int spatL2 = FixBSG.MenuValue("lib_spat_l2_4th_key");
                if (spatL2 != 0) {
                    libPatcher.setSpatL2(spatL2);
                }
                int spatL3 = FixBSG.MenuValue("lib_spat_l3_4th_key");
                if (spatL3 != 0) {
                    libPatcher.setSpatL3(spatL3);
                }
                int spatL4 = FixBSG.MenuValue("lib_spat_l4_4th_key");
                if (spatL4 != 0) {
                    libPatcher.setSpatL4(spatL4);
                }
                int dnr = FixBSG.MenuValue("lib_dnr_4th_key");
                if (dnr != 0) {
                    libPatcher.setDNR(dnr);
                }
                int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_4th_key");
                if (dnrL1 != 0) {
                    libPatcher.setDNRL1(dnrL1);
                    // A nonzero _4th DNR L1 skips the pixel-binning and default key sets; with it
                    // at 0, both later checks still run.
                    break settings;
                }
            }
            // Keys ending in _5th. This is the last aux-mode block; when it ends without the
            // break, control reaches the pixel-binning check just as the others do.
            if (auxMode == 5) {
                int sharpness = FixBSG.MenuValue("lib_sharpness_5th_key");
                if (sharpness != 0) {
                    libPatcher.setSharpness(sharpness);
                }
                int luma = FixBSG.MenuValue("lib_luma_5th_key");
                if (luma != 0) {
                    libPatcher.setLuma(luma);
                }
                int sd = FixBSG.MenuValue("lib_sd_5th_key");
                if (sd != 0) {
                    libPatcher.setSD(sd);
                }
                int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_5th_key");
                if (hdrLightness != 0) {
                    libPatcher.setHDRlightness(hdrLightness);
                }
                int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_5th_key");
                if (hdrEffect != 0) {
                    libPatcher.setHDReffect(hdrEffect);
                }
                int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_5th_key");
                if (hdrRangePlus != 0) {
                    libPatcher.setHDRrangePLUS(hdrRangePlus);
                }
                int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_5th_key");
                if (hdrRangeMinus != 0) {
                    libPatcher.setHDRrangeMINUS(hdrRangeMinus);
                }
                int sdd = FixBSG.MenuValue("lib_sdd_5th_key");
                if (sdd != 0) {
                    libPatcher.setSDD(sdd);
                }
                int hue = FixBSG.MenuValue("lib_hue_5th_key");
                if (hue != 0) {
                    libPatcher.setHue(hue);
                }
                int chroma = FixBSG.MenuValue("lib_chroma_5th_key");
                if (chroma != 0) {
                    libPatcher.setChroma(chroma);
                }
                int hlt = FixBSG.MenuValue("lib_hlt_5th_key");
                if (hlt != 0) {
                    libPatcher.sethlt(hlt);
                }
                int awb = FixBSG.MenuValue("lib_awb_5th_key");
                if (awb != 0) {
                    libPatcher.setAWB(awb);
                }
                int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
                if (contrastFGamma != 0) {
                    libPatcher.setContrastFGamma(contrastFGamma);
                }
                int contrast = FixBSG.MenuValue("lib_contrast_5th_key");
                if (contrast != 0) {
                    libPatcher.setContrast(contrast);
                }
                int saturation2 = FixBSG.MenuValue("lib_saturation2_5th_key");
                if (saturation2 != 0) {
                    libPatcher.setSaturation2(saturation2);
                }
                int saturation = FixBSG.MenuValue("lib_saturation_5th_key");
                if (saturation != 0) {
                    libPatcher.setSaturation(saturation);
                }
                int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_5th_key");
                if (chromaL1 != 0) {
                    libPatcher.setChromaL1(chromaL1);
                }
                int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_5th_key");
                if (chromaL2 != 0) {
                    libPatcher.setChromaL2(chromaL2);
                }
                int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_5th_key");
                if (chromaL3 != 0) {
                    libPatcher.setChromaL3(chromaL3);
                }
                int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_5th_key");
                if (chromaL4 != 0) {
                    libPatcher.setChromaL4(chromaL4);
                }
                int lumaL1 = FixBSG.MenuValue("lib_luma_l1_5th_key");
                if (lumaL1 != 0) {
                    libPatcher.setLumaL1(lumaL1);
                }
                int lumaL2 = FixBSG.MenuValue("lib_luma_l2_5th_key");
                if (lumaL2 != 0) {
                    libPatcher.setLumaL2(lumaL2);
                }
                int lumaL3 = FixBSG.MenuValue("lib_luma_l3_5th_key");
                if (lumaL3 != 0) {
                    libPatcher.setLumaL3(lumaL3);
                }
                int lumaL4 = FixBSG.MenuValue("lib_luma_l4_5th_key");
                if (lumaL4 != 0) {
                    libPatcher.setLumaL4(lumaL4);
                }
                int iso = FixBSG.MenuValue("lib_iso_5th_key");
                if (iso != 0) {
                    libPatcher.setISO(iso);
                }
                int gamma = FixBSG.MenuValue("lib_gamma_5th_key");
                if (gamma != 0) {
                    libPatcher.setGamma(gamma);
                }
                int processing = FixBSG.MenuValue("lib_processing_5th_key");
                if (processing != 0) {
                    libPatcher.setProcessing(processing);
                }
                int spat = FixBSG.MenuValue("lib_spat_5th_key");
                if (spat != 0) {
                    libPatcher.setSpat(spat);
                }
                int spatL1 = FixBSG.MenuValue("lib_spat_l1_5th_key");
                if (spatL1 != 0) {
                    libPatcher.setSpatL1(spatL1);
                }
                int spatL2 = FixBSG.MenuValue("lib_spat_l2_5th_key");
                if (spatL2 != 0) {
                    libPatcher.setSpatL2(spatL2);
                }
                int spatL3 = FixBSG.MenuValue("lib_spat_l3_5th_key");
                if (spatL3 != 0) {
                    libPatcher.setSpatL3(spatL3);
                }
                int spatL4 = FixBSG.MenuValue("lib_spat_l4_5th_key");
                if (spatL4 != 0) {
                    libPatcher.setSpatL4(spatL4);
                }
                int dnr = FixBSG.MenuValue("lib_dnr_5th_key");
                if (dnr != 0) {
                    libPatcher.setDNR(dnr);
                }
                int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_5th_key");
                if (dnrL1 != 0) {
                    libPatcher.setDNRL1(dnrL1);
                    break settings;
                }
            }
            // Checked regardless of auxMode, so it runs when no mode block matched and also when a
            // mode block ended with a zero DNR L1. Example: auxMode 3, lib_dnr_l1_wide_key at 0
            // and pixel binning on give the _wide calls, then the _48 calls, then the default
            // calls unless lib_dnr_l1_48_key is nonzero. Calls for the same setter are made in
            // that order.
            if (FixBSG.MenuValue("pref_pixel_binning_key") != 0) {
                int sharpness = FixBSG.MenuValue("lib_sharpness_48_key");
                if (sharpness != 0) {
                    libPatcher.setSharpness(sharpness);
                }
                int luma = FixBSG.MenuValue("lib_luma_48_key");
                if (luma != 0) {
                    libPatcher.setLuma(luma);
                }
                int sd = FixBSG.MenuValue("lib_sd_48_key");
                if (sd != 0) {
                    libPatcher.setSD(sd);
                }
                int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_48_key");
                if (hdrLightness != 0) {
                    libPatcher.setHDRlightness(hdrLightness);
                }
                int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_48_key");
                if (hdrEffect != 0) {
                    libPatcher.setHDReffect(hdrEffect);
                }
                int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_48_key");
                if (hdrRangePlus != 0) {
                    libPatcher.setHDRrangePLUS(hdrRangePlus);
                }
                int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_48_key");
                if (hdrRangeMinus != 0) {
                    libPatcher.setHDRrangeMINUS(hdrRangeMinus);
                }
                int sdd = FixBSG.MenuValue("lib_sdd_48_key");
                if (sdd != 0) {
                    libPatcher.setSDD(sdd);
                }
                int hue = FixBSG.MenuValue("lib_hue_48_key");
                if (hue != 0) {
                    libPatcher.setHue(hue);
                }
                int chroma = FixBSG.MenuValue("lib_chroma_48_key");
                if (chroma != 0) {
                    libPatcher.setChroma(chroma);
                }
                int hlt = FixBSG.MenuValue("lib_hlt_48_key");
                if (hlt != 0) {
                    libPatcher.sethlt(hlt);
                }
                int awb = FixBSG.MenuValue("lib_awb_48_key");
                if (awb != 0) {
                    libPatcher.setAWB(awb);
                }
                // When blocks fall through, this same shared value is applied again; across a mode
                // block, this block and the defaults, setContrastFGamma can run up to three times
                // with one value.
                int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
                if (contrastFGamma != 0) {
                    libPatcher.setContrastFGamma(contrastFGamma);
                }
                int contrast = FixBSG.MenuValue("lib_contrast_48_key");
                if (contrast != 0) {
                    libPatcher.setContrast(contrast);
                }
                int saturation2 = FixBSG.MenuValue("lib_saturation2_48_key");
                if (saturation2 != 0) {
                    libPatcher.setSaturation2(saturation2);
                }
                int saturation = FixBSG.MenuValue("lib_saturation_48_key");
                if (saturation != 0) {
                    libPatcher.setSaturation(saturation);
                }
                int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_48_key");
                if (chromaL1 != 0) {
                    libPatcher.setChromaL1(chromaL1);
                }
                int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_48_key");
                if (chromaL2 != 0) {
                    libPatcher.setChromaL2(chromaL2);
                }
                int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_48_key");
                if (chromaL3 != 0) {
                    libPatcher.setChromaL3(chromaL3);
                }
                int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_48_key");
                if (chromaL4 != 0) {
                    libPatcher.setChromaL4(chromaL4);
                }
                int lumaL1 = FixBSG.MenuValue("lib_luma_l1_48_key");
                if (lumaL1 != 0) {
                    libPatcher.setLumaL1(lumaL1);
                }
                int lumaL2 = FixBSG.MenuValue("lib_luma_l2_48_key");
                if (lumaL2 != 0) {
                    libPatcher.setLumaL2(lumaL2);
                }
                int lumaL3 = FixBSG.MenuValue("lib_luma_l3_48_key");
                if (lumaL3 != 0) {
                    libPatcher.setLumaL3(lumaL3);
                }
                int lumaL4 = FixBSG.MenuValue("lib_luma_l4_48_key");
                if (lumaL4 != 0) {
                    libPatcher.setLumaL4(lumaL4);
                }
                int iso = FixBSG.MenuValue("lib_iso_48_key");
                if (iso != 0) {
                    libPatcher.setISO(iso);
                }
                int gamma = FixBSG.MenuValue("lib_gamma_48_key");
                if (gamma != 0) {
                    libPatcher.setGamma(gamma);
                }
                int processing = FixBSG.MenuValue("lib_processing_48_key");
                if (processing != 0) {
                    libPatcher.setProcessing(processing);
                }
                int spat = FixBSG.MenuValue("lib_spat_48_key");
                if (spat != 0) {
                    libPatcher.setSpat(spat);
                }
                int spatL1 = FixBSG.MenuValue("lib_spat_l1_48_key");
                if (spatL1 != 0) {
                    libPatcher.setSpatL1(spatL1);
                }
                int spatL2 = FixBSG.MenuValue("lib_spat_l2_48_key");
                if (spatL2 != 0) {
                    libPatcher.setSpatL2(spatL2);
                }
                int spatL3 = FixBSG.MenuValue("lib_spat_l3_48_key");
                if (spatL3 != 0) {
                    libPatcher.setSpatL3(spatL3);
                }
                int spatL4 = FixBSG.MenuValue("lib_spat_l4_48_key");
                if (spatL4 != 0) {
                    libPatcher.setSpatL4(spatL4);
                }
                int dnr = FixBSG.MenuValue("lib_dnr_48_key");
                if (dnr != 0) {
                    libPatcher.setDNR(dnr);
                }
                int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_48_key");
                if (dnrL1 != 0) {
                    libPatcher.setDNRL1(dnrL1);
                    // A nonzero _48 DNR L1 skips the default keys; with it at 0, the default block
                    // still runs after the _48 calls.
                    break settings;
                }
            }
            // Default keys with no suffix, reached whenever no earlier block took the break. When
            // auxMode matched nothing and pixel binning is off, these are the only values applied;
            // otherwise they are applied after the suffixed ones.
            int sharpness = FixBSG.MenuValue("lib_sharpness_key");
            if (sharpness != 0) {
                libPatcher.setSharpness(sharpness);
            }
            int luma = FixBSG.MenuValue("lib_luma_key");
            if (luma != 0) {
                libPatcher.setLuma(luma);
            }
            int sd = FixBSG.MenuValue("lib_sd_key");
            if (sd != 0) {
                libPatcher.setSD(sd);
            }
            int hdrLightness = FixBSG.MenuValue("lib_hdr_lightness_key");
            if (hdrLightness != 0) {
                libPatcher.setHDRlightness(hdrLightness);
            }
            int hdrEffect = FixBSG.MenuValue("lib_hdr_effect_key");
            if (hdrEffect != 0) {
                libPatcher.setHDReffect(hdrEffect);
            }
            int hdrRangePlus = FixBSG.MenuValue("lib_hdr_range_plus_key");
            if (hdrRangePlus != 0) {
                libPatcher.setHDRrangePLUS(hdrRangePlus);
            }
            int hdrRangeMinus = FixBSG.MenuValue("lib_hdr_range_minus_key");
            if (hdrRangeMinus != 0) {
                libPatcher.setHDRrangeMINUS(hdrRangeMinus);
            }
            int sdd = FixBSG.MenuValue("lib_sdd_key");
            if (sdd != 0) {
                libPatcher.setSDD(sdd);
            }
            int hue = FixBSG.MenuValue("lib_hue_key");
            if (hue != 0) {
                libPatcher.setHue(hue);
            }
            int chroma = FixBSG.MenuValue("lib_chroma_key");
            if (chroma != 0) {
                libPatcher.setChroma(chroma);
            }
            int hlt = FixBSG.MenuValue("lib_hlt_key");
            if (hlt != 0) {
                libPatcher.sethlt(hlt);
            }
            int awb = FixBSG.MenuValue("lib_awb_key");
            if (awb != 0) {
                libPatcher.setAWB(awb);
            }
            // Same shared Menu.getValue read as in the suffixed blocks, so this adds no
            // per-default value of its own.
            int contrastFGamma = Menu.getValue("lib_contrastFGamma_key");
            if (contrastFGamma != 0) {
                libPatcher.setContrastFGamma(contrastFGamma);
            }
            int contrast = FixBSG.MenuValue("lib_contrast_key");
            if (contrast != 0) {
                libPatcher.setContrast(contrast);
            }
            int saturation2 = FixBSG.MenuValue("lib_saturation2_key");
            if (saturation2 != 0) {
                libPatcher.setSaturation2(saturation2);
            }
            int saturation = FixBSG.MenuValue("lib_saturation_key");
            if (saturation != 0) {
                libPatcher.setSaturation(saturation);
            }
            int chromaL1 = FixBSG.MenuValue("lib_chroma_l1_key");
            if (chromaL1 != 0) {
                libPatcher.setChromaL1(chromaL1);
            }
            int chromaL2 = FixBSG.MenuValue("lib_chroma_l2_key");
            if (chromaL2 != 0) {
                libPatcher.setChromaL2(chromaL2);
            }
            int chromaL3 = FixBSG.MenuValue("lib_chroma_l3_key");
            if (chromaL3 != 0) {
                libPatcher.setChromaL3(chromaL3);
            }
            int chromaL4 = FixBSG.MenuValue("lib_chroma_l4_key");
            if (chromaL4 != 0) {
                libPatcher.setChromaL4(chromaL4);
            }
            int lumaL1 = FixBSG.MenuValue("lib_luma_l1_key");
            if (lumaL1 != 0) {
                libPatcher.setLumaL1(lumaL1);
            }
            int lumaL2 = FixBSG.MenuValue("lib_luma_l2_key");
            if (lumaL2 != 0) {
                libPatcher.setLumaL2(lumaL2);
            }
            int lumaL3 = FixBSG.MenuValue("lib_luma_l3_key");
            if (lumaL3 != 0) {
                libPatcher.setLumaL3(lumaL3);
            }
            int lumaL4 = FixBSG.MenuValue("lib_luma_l4_key");
            if (lumaL4 != 0) {
                libPatcher.setLumaL4(lumaL4);
            }
            int iso = FixBSG.MenuValue("lib_iso_key");
            if (iso != 0) {
                libPatcher.setISO(iso);
            }
            int gamma = FixBSG.MenuValue("lib_gamma_key");
            if (gamma != 0) {
                libPatcher.setGamma(gamma);
            }
            int processing = FixBSG.MenuValue("lib_processing_key");
            if (processing != 0) {
                libPatcher.setProcessing(processing);
            }
            int spat = FixBSG.MenuValue("lib_spat_key");
            if (spat != 0) {
                libPatcher.setSpat(spat);
            }
            int spatL1 = FixBSG.MenuValue("lib_spat_l1_key");
            if (spatL1 != 0) {
                libPatcher.setSpatL1(spatL1);
            }
            int spatL2 = FixBSG.MenuValue("lib_spat_l2_key");
            if (spatL2 != 0) {
                libPatcher.setSpatL2(spatL2);
            }
            int spatL3 = FixBSG.MenuValue("lib_spat_l3_key");
            if (spatL3 != 0) {
                libPatcher.setSpatL3(spatL3);
            }
            int spatL4 = FixBSG.MenuValue("lib_spat_l4_key");
            if (spatL4 != 0) {
                libPatcher.setSpatL4(spatL4);
            }
            int dnr = FixBSG.MenuValue("lib_dnr_key");
            if (dnr != 0) {
                libPatcher.setDNR(dnr);
            }
            // Last default setting. No break is needed here because the labeled block ends right
            // after, which is also where every break above lands.
            int dnrL1 = FixBSG.MenuValue("lib_dnr_l1_key");
            if (dnrL1 != 0) {
                libPatcher.setDNRL1(dnrL1);
            }
        }
        // Both curve calls run on every path that got past moveLibToDir, whichever key set applied
        // and even when every value was 0. They always come after all setters.
        libPatcher.setToneCurve();
        libPatcher.setGammaCurve();
        // The patched file is loaded here, not in loadLibX. On failure a message is shown and
        // false is returned, so loadLibX falls back to the loader's libName. loadCustomLib only
        // toasts for errors thrown by the load itself, so a missing file or a size mismatch is
        // reported only by this message.
        boolean loadCustomLib = loadCustomLib(libFileName);
        if (!loadCustomLib) {
            FixBSG.showT("loadCustomLib ERROR");
        }
        return loadCustomLib;
    }

    /**
     * Loads filesDir/libpatched_jni.so with System.load and returns true only if that call returns
     * normally. The three checks before it return false without showing anything.
     */
    private static boolean loadCustomLib(String libFileName) {
        Context appContext = FixBSG.getAppContext();
        File filesDir = appContext.getFilesDir();
        // Returns false rather than building a File with a null parent directory.
        if (filesDir == null) {
            return false;
        }
        // Fixed name regardless of libFileName, so whichever startup library was picked, the
        // patched copy is expected under this one name in the files directory.
        File patchedLib = new File(filesDir, "libpatched_jni.so");
        if (!patchedLib.exists()) {
            return false;
        }
        // Path of the library as installed, for example nativeLibraryDir/libgcastartup5.so for
        // pref_libs_key 5. Its existence is not checked: File.length returns 0 for a missing file,
        // so a non-empty patched copy then fails the size test.
        File originalLib = new File(appContext.getApplicationInfo().nativeLibraryDir + File.separator + libFileName);
        // Patching must keep the byte count. A patched copy even one byte longer or shorter than
        // the original is rejected without any load attempt.
        if (patchedLib.length() != originalLib.length()) {
            return false;
        }
        try {
            // System.load takes an absolute file path. It is needed here because the copy sits in
            // the files directory, not in the library path that System.loadLibrary searches.
            System.load(patchedLib.getAbsolutePath());
            return true;
        } catch (Exception e) {
            Toast.makeText(appContext, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        } catch (UnsatisfiedLinkError e) {
            Toast.makeText(appContext, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Picks a startup library from pref_libs_key and loads it, either patched through copyLib or
     * as shipped. fallbackLib is loaded only when the patcher is on and copyLib returns false.
     * Errors thrown by System.loadLibrary are not caught here and propagate to ensureLoaded.
     */
    private static void loadLibX(String fallbackLib) {
        String startupLib;
        String startupLibFile;
        // Each case sets two forms of one library. The file name with the lib prefix and .so
        // suffix goes to copyLib and the size check. The bare name goes to System.loadLibrary,
        // which maps it back to that file on Android. Example: value 3 gives
        // libgcastartup_TN0606.so and gcastartup_TN0606, and any value outside 1 to 7 gives
        // libgcastartup.so.
        switch (FixBSG.MenuValue("pref_libs_key")) {
            case 1:
                startupLibFile = "libgcastartup_Sharp.so";
                startupLib = "gcastartup_Sharp";
                break;
            case 2:
                startupLibFile = "libgcastartup_Slib08.so";
                startupLib = "gcastartup_Slib08";
                break;
            case 3:
                startupLibFile = "libgcastartup_TN0606.so";
                startupLib = "gcastartup_TN0606";
                break;
            case 4:
                startupLibFile = "libgcastartup4.so";
                startupLib = "gcastartup4";
                break;
            case 5:
                startupLibFile = "libgcastartup5.so";
                startupLib = "gcastartup5";
                break;
            case 6:
                startupLibFile = "libgcastartup6.so";
                startupLib = "gcastartup6";
                break;
            case 7:
                startupLibFile = "libgcastartup7.so";
                startupLib = "gcastartup7";
                break;
            default:
                startupLibFile = "libgcastartup.so";
                startupLib = "gcastartup";
                break;
        }
        // With the patcher on, the chosen library is never passed to System.loadLibrary; on
        // success, copyLib has already loaded the patched copy.
        if (FixBSG.MenuValue("pref_enable_patcher_key") != 0) {
            if (!copyLib(startupLibFile)) {
                // The fallback is the loader's libName, not startupLib, so after a failed patch
                // the unpatched form of the chosen library is loaded only if libName names it.
                System.loadLibrary(fallbackLib);
                return;
            }
            // copyLib returned true, meaning loadCustomLib already loaded libpatched_jni.so, so
            // nothing else is loaded.
            return;
        }
        // Patcher off: nothing is staged, no tuning value is read, and libName is not used.
        System.loadLibrary(startupLib);
    }

    /**
     * Synchronized on the instance like ensureLoaded, so it waits out a load in progress rather
     * than reading the flag partway through. It returns true only after a load attempt has
     * finished without throwing.
     */
    public final synchronized boolean getLoaded() {
        return this.loaded;
    }

    /**
     * Locks this instance, so at most one thread per loader runs loadLibX at a time, and it runs
     * once after the first success. Separate instances do not exclude each other. The flag does
     * not say whether the patched copy or the fallback was loaded.
     */
    public final synchronized void ensureLoaded() {
        if (!this.loaded) {
            loadLibX(this.libName);
            // Set only after loadLibX returns. If it throws, for example UnsatisfiedLinkError from
            // System.loadLibrary, loaded stays false and the next call tries again.
            this.loaded = true;
        }
    }
}
