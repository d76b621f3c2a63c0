/*
 * Tracks a few camera flags in static fields and drives one aux-mode control from them. GetLens
 * stores the ISO ratio and lens facing, and setSabre reads that facing. The visibility methods
 * read auxmode.IsCameraFront, and WhatActive turns astro and white-balance events into flags.
 * Preferences come from the app's default shared preferences as numeric strings, with 0 for an
 * absent key.
 */
package com;

import android.app.AppGlobals;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraCharacteristics;
import android.preference.PreferenceManager;
import android.util.Size;
import android.view.View;

import com.dmgc.auxmode;

import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.mjz;
import unnamed.pak;

public class dmgc_2 {
    public static int  MoreModes, sSabre, sAstro, sHdr_process, sGAWB;
    public static float sGetMaxISO;
    public static float ZoomLevel;
    public static int sCam;
    /**
     * Cached by the constructor; getAppContext builds a new context on each call instead of
     * reading it.
     */
    public static Context appContext;

    public dmgc_2() throws PackageManager.NameNotFoundException {
        appContext = getAppContext();
    }

    public static void GetLens(mjz characteristics) {
        int minISO = characteristics.b(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
        Integer maxISO = characteristics.b(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        // The ratio keeps its fraction: 1600 / 100 gives 16.0, 1000 / 150 about 6.67.
        sGetMaxISO = (float) maxISO / minISO;
        // setSabre reads this to recognise the front lens.
        sCam = characteristics.b(CameraCharacteristics.LENS_FACING);
        Size sSize = characteristics.b(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        final int w = sSize.getWidth();
        final int h = sSize.getHeight();
        final float megapixels = (w * h) / 1000000f;
        final int mp = (int) megapixels;
    }

    public static int MenuValue(String entry) throws PackageManager.NameNotFoundException {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        boolean key = PreferenceManager.getDefaultSharedPreferences(mContext).contains(entry);
        int result = 0;
        // Absent keys give 0, and present values must parse as integers or NumberFormatException
        // reaches the caller.
        if (key)
            result = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString(entry, null));
        return result;
    }

    public static int setSabre(int sabre) throws PackageManager.NameNotFoundException {
        // Returns 1 only when SabreFix() is false, the lens is not front-facing and
        // pref_always_sabre is non-zero. Any one of these failing gives 0, and the preference is
        // read only when the first two tests fail.
        if (pak.b.SabreFix() || (sCam == CameraCharacteristics.LENS_FACING_FRONT) || MenuValue("pref_always_sabre") == 0) {
            return 0;
        }
        return 1;
    }

    public static void WhatActive(gpx type, gqa event) {
        gpz active = type.a();
        if (active == gpz.ASTRO) {
            sAstro = (event == gqa.ASTRO_ON ? 1 : 0);
        } else if (active == gpz.GOOGLE_AWB) {
            // Three states: ON gives 1, AUTO gives -1, and any other event gives 0; types other
            // than ASTRO and GOOGLE_AWB change nothing.
            if (event == gqa.GOOGLE_AWB_ON) {
                sGAWB = 1;
            } else if (event == gqa.GOOGLE_AWB_AUTO) {
                sGAWB = -1;
            } else {
                sGAWB = 0;
            }
        }
    }
    public static void getAllVisibility(int visibility) {
        // A non-zero front flag forces GONE whatever the mode asked for.
        if (auxmode.IsCameraFront != 0) {
            visibility = View.GONE;
        }
        auxmode.getVisibility(visibility);
    }

    public void isSwitchOn(int mode) {
        StringBuilder sb = new StringBuilder();
        // Yields "Front Cam and  ID mode : " for a front camera and " ID mode : " otherwise,
        // logged with the mode number.
        sb.append(auxmode.IsCameraFront != 0 ? "Front Cam and " : "");
        sb.append(" ID mode : ");
        Log.logInt(sb.toString(), mode);
    }


    public static void switchToMode(int mode) {
        int visibility = View.VISIBLE;
        // Unlisted modes such as 12 skip the direct call and reach getAllVisibility with VISIBLE,
        // which the front flag can still turn into GONE.
        switch (mode) {
            case 2:
            case 3:
            case 4:
            case 5:
            case 13:
            case 15:
            case 21:
                visibility = View.GONE;
                // Listed modes reach auxmode.getVisibility twice, once here and again through
                // getAllVisibility.
                auxmode.getVisibility(View.GONE);
                break;
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                visibility = View.VISIBLE;
                auxmode.getVisibility(View.VISIBLE);
                break;
        }

        getAllVisibility(visibility);
    }

    public static Context getAppContext() throws PackageManager.NameNotFoundException {
        return AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
    }
}
