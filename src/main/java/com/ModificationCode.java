/*
 * Holds camera-tuning state in static fields and reads it from, or writes it to, the app's default
 * shared preferences, where numbers are kept as strings. GetLens fills the ISO ratio, lens facing
 * and whole megapixels from a characteristics object. FixMultiCamID needs sCam to pick a camera
 * id, and MinISOParamDesired reshapes the desired exposure and gains against sGetMaxISO, so
 * GetLens has to run first. The mode flags feed two toggles, and SettingsModification appends
 * preference keys to a caller's list. getInputModel maps a preference to make, device and model
 * strings, and the remaining helpers show toasts.
 */
package com;

import android.annotation.TargetApi;
import android.app.AppGlobals;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Size;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.List;

import unnamed.mjz;

public class ModificationCode {
    /**
     * Camera id picked by FixMultiCamID, or an empty string when no camera matched sCam.
     */
    public static String sFixMultiCamID;
    /**
     * JPEG quality taken from the preference, or 100 when the preference is absent or 0.
     */
    public static int sJPGQuality;
    /**
     * The toggles read each mode flag as off at 0 and on at any other value; sCam holds the
     * LENS_FACING value stored by GetLens, and sHardware holds the whole megapixels.
     */
    public static int sCam,sCameraMode,sPanoramaMode,sPortraitMode,sHdr_process,sNS,sSlowMotionMode,sTimeLapsMode,sHardware,sPSphere,sVideoMode;
    /**
     * sGetMaxISO is the max analog sensitivity divided by the lowest sensitivity; the three
     * desired values are an exposure in milliseconds and two gains, and MinISOParamDesired keeps
     * their product.
     */
    public static float sGetMaxISO, sGetDesired_analog_gain, sGetDesired_digital_gain, sGetDesired_exposure_time_ms;
    public static String sGetMake, sGetDevice, sGetModel;
    /**
     * Cached by the constructor only; the static helpers build their own context instead of
     * reading this one.
     */
    public static Context appContext;

    /**
     * Both fields set here are static, so each new instance refreshes sJPGQuality and appContext
     * for every reader.
     */
    public ModificationCode() throws PackageManager.NameNotFoundException {
        getJPGQuality();
        appContext = getAppContext();
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static int CameraToggle() {
        int toggle = 0;
        // Only these five flags decide the result: 0 when all are 0, otherwise 1.
        if(sPSphere == 0 && sVideoMode == 0 && sPanoramaMode == 0 && sSlowMotionMode == 0 && sTimeLapsMode == 0) {
            if (sCam != 0 && sCameraMode != 0 && sPortraitMode != 0 && sNS != 0) {
            }
        } else {
            toggle = 1;
        }
        return toggle;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static int CuttlefishToggle() {
        int toggle = 0;
        // Only these eight flags decide the result: 0 when every one is 0, and 1 if any single
        // flag is non-zero.
        if(sCameraMode == 0 && sPortraitMode == 0 && sPSphere == 0 && sVideoMode == 0 && sPanoramaMode == 0 && sSlowMotionMode == 0 && sTimeLapsMode == 0 && sCam == 0) {
            if (sNS != 0) {
            }
        } else {
            toggle = 1;
        }
        return toggle;
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void FixMultiCamID(CameraManager manager) throws CameraAccessException {
        // Walks the ids in the order the manager lists them and keeps the first whose LENS_FACING
        // equals sCam; with several cameras facing the same way, only the first is picked.
        for (String s : manager.getCameraIdList()) {
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(s);
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == sCam) {
                    sFixMultiCamID = s;
                    return;
            }
        }
        // Reached only when nothing matched, including when the id list is empty.
        sFixMultiCamID = "";
    }

    @TargetApi(Build.VERSION_CODES.P)
    public static void GetLens(mjz characteristic) {
        int minISO = characteristic.b(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE).getLower();
        Integer maxISO = characteristic.b(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        // The ratio keeps its fraction: 1600 / 100 gives 16.0 and 1000 / 150 about 6.67.
        sGetMaxISO = (float) maxISO / minISO;
        sCam = characteristic.b(CameraCharacteristics.LENS_FACING);
        Size sSize = characteristic.b(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
        final int w = sSize.getWidth();
        final int h = sSize.getHeight();
        // Float division keeps the fraction until the cast truncates it: 4000 x 3000 gives 12.0
        // and 4032 x 3024 gives 12.19, and both are stored as 12.
        final float megapixels = (w * h) / 1000000f;
        final int mp = (int) megapixels;
        sHardware = mp;
    }

    /**
     * Reads this app's own default preferences through a package context.
     */
    public static int MenuValue(String entry) throws PackageManager.NameNotFoundException {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        // An absent key returns 0 without parsing, so 0 stands both for unset and for an explicit
        // 0.
        boolean key = PreferenceManager.getDefaultSharedPreferences(mContext).contains(entry);
        int result = 0;
        // Values are stored as strings (see setValue) and parsed here; a non-numeric string throws
        // NumberFormatException to the caller.
        if (key)
            result = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(mContext).getString(entry, null));
        return result;
    }

    // Caps the exposure time at the chosen value and moves the rest into analog, then digital gain.
    public static void MinISOParamDesired() throws PackageManager.NameNotFoundException {
        float Desired_exp;
        // Which preference supplies the exposure cap depends on sNS.
        if (sNS != 0) {
            Desired_exp = MenuValue("NS EXPOSURE OFF");
        } else {
            Desired_exp = MenuValue("pref_exp_option_available_key");

        }
        // A cap of 0, from an absent or zero preference, leaves all three desired values
        // untouched.
        if (Desired_exp != 0) {
            // The preference is in tenths of a millisecond, so 50 gives a 5.0 ms cap.
            float Desired_exp_time_ms = Desired_exp / 10;
            // Every branch below keeps exposure x analog x digital equal to this product, for
            // example 40 ms x 2 x 1 = 80.
            float iso_desired = sGetDesired_exposure_time_ms * sGetDesired_analog_gain * sGetDesired_digital_gain;
            // The int cast drops the fraction, so the total must exceed the cap by at least 1. A
            // total of 5.6 against a 5 ms cap gives 0 and falls through to the last branch.
            if ((int)(iso_desired - Desired_exp_time_ms) > 0) {
                // This is the gain needed at the capped exposure: 80 / 5 = 16.
                float gain = iso_desired / Desired_exp_time_ms;
                // The same truncation applies against the ISO ratio. With sGetMaxISO 8, 16 - 8 = 8
                // > 0, so analog takes 8 and digital takes 2. With sGetMaxISO 16 the difference is
                // 0, and analog alone takes 16.
                if ((int)(gain - sGetMaxISO) > 0) {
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
            // The total fits the cap, so all of it becomes exposure time and both gains reset to
            // 1; for example, a 3 ms total against a 5 ms cap stays 3 ms.
            sGetDesired_exposure_time_ms = iso_desired;
            sGetDesired_analog_gain = 1;
            sGetDesired_digital_gain = 1;
       }
    }



    public static void getJPGQuality() throws PackageManager.NameNotFoundException {
        final int jpgQuality = MenuValue("pref_quality_jpg_option_available_key");
        sJPGQuality = jpgQuality == 0 ? 100 : jpgQuality;
    }

    /**
     * Only appends and never checks for duplicates, so the same key can land twice; the tracking
     * key, for example, can come from both the first block and a device or board match.
     */
    public static void SettingsModification(List<String> mEntryKeys) throws PackageManager.NameNotFoundException {
        // Advanced options off, meaning a preference of 0 or absent, appends these 16 keys.
        if (MenuValue("pref_enabled_advance_option_available_key") == 0) {
            mEntryKeys.add("pref_theme_inteface_option_available_key");
            mEntryKeys.add("pref_tracking_option_available_key");
            mEntryKeys.add("pref_camera_google_photo_option_available_key");
            mEntryKeys.add("pref_max_brightness_option_available_key");
            mEntryKeys.add("pref_category_hdr_plus");
            mEntryKeys.add("pref_portrait_settings");
            mEntryKeys.add("pref_config_name_option_available_key");
            mEntryKeys.add("pref_deleted_settings_option_available_key");
            mEntryKeys.add("pref_cuttlefish_settings");
            mEntryKeys.add("pref_enabled_fast_settings_option_available_key");
            mEntryKeys.add("pref_opening_interface_option_available_key");
            mEntryKeys.add("pref_category_lab_key");
            mEntryKeys.add("pref_motion_option_available_key");
            mEntryKeys.add("pref_astro_settings");
            mEntryKeys.add("pref_zoom_max_option_available_key");
            mEntryKeys.add("pref_focus_time_camera_option_available_key");
        }
        // Checked independently of the advanced switch, even though that switch's block also
        // appends this switch's own key.
        if (MenuValue("pref_enabled_fast_settings_option_available_key") == 0) {
            mEntryKeys.add("pref_category_fast_settings");
        }
        // Three device codes each append the tracking, slow-motion bitrate and slow-motion hide
        // keys across the nine blocks below. Build.DEVICE holds one value, so a device adds those
        // three keys at most once.
        if (Build.DEVICE.equals("raphael")) {



            mEntryKeys.add("pref_tracking_option_available_key");



        }

        if (Build.DEVICE.equals("davinci")) {



            mEntryKeys.add("pref_tracking_option_available_key");



        }

        if (Build.DEVICE.equals("cepheus")) {



            mEntryKeys.add("pref_tracking_option_available_key");



        }

        if (Build.DEVICE.equals("raphael")) {



            mEntryKeys.add("pref_bitrate_slowmo_option_available_key");



        }

        if (Build.DEVICE.equals("davinci")) {



            mEntryKeys.add("pref_bitrate_slowmo_option_available_key");



        }

        if (Build.DEVICE.equals("cepheus")) {



            mEntryKeys.add("pref_bitrate_slowmo_option_available_key");



        }

        if (Build.DEVICE.equals("raphael")) {



            mEntryKeys.add("pref_slowmohide_option_available_key");



        }

        if (Build.DEVICE.equals("davinci")) {



            mEntryKeys.add("pref_slowmohide_option_available_key");



        }

        if (Build.DEVICE.equals("cepheus")) {



            mEntryKeys.add("pref_slowmohide_option_available_key");



        }

        // A matching board appends four keys (tracking, motion, slow-motion hide and slow-motion
        // bitrate) on top of any keys added for the device code.
        if (Build.BOARD.equals("sdm845")) { //SDM
            mEntryKeys.add("pref_tracking_option_available_key");
        }
        if (Build.BOARD.equals("sdm845")) { //SDM
            mEntryKeys.add("pref_motion_option_available_key");
        }
        if (Build.BOARD.equals("sdm845")) { //SDM
            mEntryKeys.add("pref_slowmohide_option_available_key");
        }
        if (Build.BOARD.equals("sdm845")) { //SDM
            mEntryKeys.add("pref_bitrate_slowmo_option_available_key");
        }
    }

    public static void getInputModel(mjz characteristic) throws PackageManager.NameNotFoundException {
        int result;
        // Any lens but the front one selects the back-camera preference.
        if (characteristic.a(CameraCharacteristics.LENS_FACING) != CameraCharacteristics.LENS_FACING_FRONT) {
            result = MenuValue("pref_model_back_key");
        } else {
            result = MenuValue("pref_model_front_key");
        }
        String make;
        String device;
        String model;
         // Values 1 to 9 each select their own triple, 10 to 12 share one, and 0 (unset) or any
         // other value takes the default triple.
         switch (result){
             case 1:
                 make = "LGE";
                 device = "bullhead";
                 model = "Nexus 5X";
                 break;
             case 2:
                 make = "Huawei";
                 device = "Angler";
                 model = "Nexus 6P";
                 break;
             case 3:
                 make = "google";
                 device = "marlin";
                 model = "Pixel XL";
                 break;
             case 4:
                 make = "google";
                 device = "walleye";
                 model = "Pixel 2";
                 break;
             case 5:
                 make = "google";
                 device = "taimen";
                 model = "Pixel 2 XL";
                 break;
             case 6:
                 make = "google";
                 device = "blueline";
                 model = "Pixel 3";
                 break;
             case 7:
                 make = "google";
                 device = "crosshatch";
                 model = "Pixel 3 XL";
                 break;
             case 8:
                 make = "google";
                 device = "bonito";
                 model = "Pixel 3a";
                 break;
             case 9:
                 make = "google";
                 device = "coral";
                 model = "Pixel 4";
                 break;
             case 10:
             case 11:
             case 12:
                 make = "google";
                 device = "bramble";
                 model = "Pixel 4a XL";
                 break;
             default:
                 make = "google";
                 device = "sargo";
                 model = "Pixel 3a XL";
                 break;
        }
        // The three strings are assigned together, so they always come from the same switch case.
        sGetMake = make;
        sGetDevice = device;
        sGetModel = model;
    }
    public static void showT(final String entry) throws PackageManager.NameNotFoundException {
        Context mContext = getAppContext();
        // Shows a long toast on a freshly built package context.
        Toast.makeText(mContext, entry, Toast.LENGTH_LONG).show();
    }

    public static void Toast(int id) throws PackageManager.NameNotFoundException {
        Context mContext = getAppContext();
        Toast toast = Toast.makeText(mContext, id, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The cast needs the toast's default view to be a LinearLayout; any other view type throws
        // ClassCastException.
        LinearLayout toastLayout = (LinearLayout) toast.getView();
        ImageView cow = new ImageView(mContext);
        cow.setImageResource(2131231494);
        // Inserting at index 0 places the image before the existing text.
        toastLayout.addView(cow, 0);
        toast.show();
    }
    public static Context getAppContext() throws PackageManager.NameNotFoundException {
        // Builds a context for this app's own package with its code included; createPackageContext
        // declares NameNotFoundException.
        return AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
    }

    public static void setValue(String entry, int value) throws PackageManager.NameNotFoundException {
        Context mContext = AppGlobals.getInitialApplication().createPackageContext(AppGlobals.getInitialApplication().getPackageName(), Context.CONTEXT_INCLUDE_CODE).getApplicationContext();
        // Stores the int as a string so MenuValue can parse it back. apply() updates memory at
        // once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(entry, String.valueOf(value)).apply();
    }
}
