/*
 * Keeps a smaller set of camera-tuning values in static fields and reads them from the app's
 * default shared preferences. @SneakyThrows lets checked exceptions pass without throws clauses.
 * GetLens sets sGetMaxISO and sCam, which the camera-id search, the exposure reshaping and
 * setMergesabre then read, so GetLens has to run first. MenuValue and setValue keep numbers as
 * strings, and Toast shows a centered message with an image in front.
 */
package com;

import android.annotation.TargetApi;
import android.app.AppGlobals;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import lombok.SneakyThrows;
import unnamed.mjz;

public class TNmod {
    public static int sCam, sHdr_process, sNS;
    public static float sGetMaxISO, sGetDesired_analog_gain, sGetDesired_digital_gain, sGetDesired_exposure_time_ms;
    public static float sGetActual_exposure_time_ms, sGetActual_analog_gain, sGetApplied_digital_gain;
    /**
     * Id picked by the search below, or an empty string when no camera faces the way sCam says.
     */
    public static String sBSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID;

    @SneakyThrows
    @TargetApi(Build.VERSION_CODES.P)
    public static void BSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID(CameraManager manager) {
        // Same first-match search as FixMultiCamID: the first id whose LENS_FACING equals sCam
        // wins, and @SneakyThrows rethrows CameraAccessException unchecked.
        for (String s : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(s);
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == sCam) {
                    sBSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID = s;
                    return;
            }
        }
        sBSG_FIX_LOGICAL_MULTI_CAMERA_ACTIVE_PHYSICAL_ID = "";
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void GetLens(mjz characteristics) {
        Integer minISO = characteristics.b(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
        Integer maxISO = characteristics.b(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        // The ratio keeps its fraction: 1000 / 150 stores about 6.67.
        sGetMaxISO = (float) maxISO / minISO;
        sCam = characteristics.b(CameraCharacteristics.LENS_FACING);
    }

    @SneakyThrows
    public static int MenuValue(String entry) {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        boolean key = PreferenceManager.getDefaultSharedPreferences(mContext).contains(entry);
        int result = 0;
        // An absent key returns 0. A present value must be a numeric string, or parseInt throws,
        // and @SneakyThrows lets that reach the caller.
        if (key)
            result = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString(entry, null));
        return result;
    }

    // Caps the exposure time at the chosen value and moves the rest into analog, then digital gain.
    public static void MinISOParamDesired_BSG(int dg) {
        // The cap comes from this single preference, in tenths of a millisecond: 50 gives 5.0 ms,
        // and 0 or absent leaves everything unchanged.
        float Desired_exp = MenuValue("exp_key");
        if(Desired_exp != 0) {
            float Desired_exp_time_ms = Desired_exp / 10;
            // Every branch keeps exposure x analog x digital equal to this product.
            float iso_desired = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
                // The total must exceed the cap by at least 1 after truncation. For example, a
                // total of 80 against a 5 ms cap gives gain 16, and with sGetMaxISO 6.67 that
                // splits into analog 6.67 and digital about 2.4.
                if ((int) (iso_desired - Desired_exp_time_ms) > 0) {
                    float gain = iso_desired / Desired_exp_time_ms;
                    if ((int) (gain - sGetMaxISO) > 0) {
                        sGetDesired_digital_gain = gain / sGetMaxISO;
                        sGetDesired_analog_gain = sGetMaxISO;
                        sGetDesired_exposure_time_ms = Desired_exp_time_ms;
                        return;
                    }
                    sGetDesired_analog_gain = gain;
                    sGetDesired_digital_gain = 1;
                    sGetDesired_exposure_time_ms = Desired_exp_time_ms;
                    return;
                }

                    // The product fits the cap, so all of it becomes exposure time and both gains
                    // reset to 1.
                    sGetDesired_exposure_time_ms = iso_desired;
                    sGetDesired_analog_gain = 1;
                    sGetDesired_digital_gain = 1;

            }

        }


    public static void SettingsMod(List<String> mEntryKeys) {
        // A value of 0 or an absent key means not expert, and then two keys are appended; nothing
        // is appended otherwise.
        boolean expert = MenuValue("pref_custom_enable_key") != 0;
        if(!expert) {
            mEntryKeys.add("custom_key");
            mEntryKeys.add("pref_bitrate_key");


        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static int setMergesabre(int value) {
        int mergesabre = value;
        // A front lens with the preference on forces 1, any other lens forces 0, and a front lens
        // with the preference off returns the input unchanged.
        if ((sCam == CameraCharacteristics.LENS_FACING_FRONT) && MenuValue("mergesabre_key") != 0) {
            mergesabre = 1;
        } else if (sCam != CameraCharacteristics.LENS_FACING_FRONT) {
            mergesabre = 0;
        }
        return mergesabre;

    }

    @SneakyThrows
    public static void setValue(String entry, int value) {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        // Stored as a string to match the parse in MenuValue.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(entry, String.valueOf(value)).apply();
    }

    @SneakyThrows
    public static void Toast(int id) {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        Toast toast = Toast.makeText(mContext, id, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast needs a LinearLayout view; the image then goes in at index 0, before the text.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        ImageView cow = new ImageView(mContext);
        cow.setImageResource(2130838120);
        toastLayout.addView(cow, 0);
        toast.show();
    }

}
