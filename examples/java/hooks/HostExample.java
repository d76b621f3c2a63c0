/*
 * Drives the hooks as the host app does, under Robolectric, and prints each result: stored
 * settings, the native startup library, lens readings, mode buttons, the astro option, request
 * keys, white-balance calibration and the noise model. Most hooks pass data through static fields,
 * so the call order matters. Settings must be stored before the hooks read them. GetLens must run
 * before FixMultiCamID uses the facing it records. The buttons must exist before a mode switch can
 * reach them. BlackLevel.sResult must be set before the noise model reads the sensitivity.
 */
package hooks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;

import com.BlackLevel;
import com.ButtonAuxMode;
import com.ButtonPixelBinning;
import com.Experimental;
import com.ModificationCode;
import com.WhatMode;
import com.google.googlex.gcam.StaticMetadata;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCaptureResult;

import java.io.File;
import java.util.Collections;

import Ultra.NoiseMODELer;
import Ultra.Umeme;
import unnamed.NativeLibLoader;
import unnamed.RequestBuilder;
import unnamed.goo;
import unnamed.gpx;
import unnamed.gpz;
import unnamed.gqa;
import unnamed.moo;
import unnamed.mjz;
import unnamed.save;

/**
 * Plays the host camera app's part, in the order the host calls the hooks, and prints what came
 * back. Run with: mvn -Pexample test
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // save.context is filled during the application's start-up, so true here means the base
        // context reached save before this test body ran.
        System.out.println("app started: " + app.getClass().getName() + ", base context kept: " + (save.context == app.getBaseContext()));

        // Each value is stored as a string in the default shared preferences and parsed back as an
        // int, so a key never written reads as 0.
        ModificationCode.setValue("pref_enable_patcher_key", 1);
        ModificationCode.setValue("lib_sharpness_key", 1);
        ModificationCode.setValue("pref_quality_jpg_option_available_key", 95);
        ModificationCode.setValue("pref_model_back_key", 6);
        ModificationCode.setValue("pref_awb_back_key", 7);
        System.out.println("settings written: patcher on, sharpness 1, JPEG 95, model 6, awb 7");

        // Points the app's native library folder at target/native so the loader looks there; if no
        // patched copy is written, File.length() reports 0 rather than throwing.
        app.getApplicationInfo().nativeLibraryDir = new File("target/native").getAbsolutePath();
        NativeLibLoader loader = new NativeLibLoader("gcastartup");
        loader.ensureLoaded();
        System.out.println("startup library loaded: " + loader.getLoaded() + ", patched copy: " + new File(app.getFilesDir(), "libpatched_jni.so").length() + " bytes");

        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Camera "0" gets the test characteristics with facing 1, LENS_FACING_BACK: ISO 100 to
        // 3200, analog ISO up to 1600 and a 4032 x 3024 array.
        shadowOf(manager).addCamera("0", Cameras.characteristics(1));
        mjz lens = new mjz(manager.getCameraCharacteristics("0"));
        // GetLens records the facing, the ISO ratio 1600 / 100 = 16 and the megapixels, 4032 x
        // 3024 ≈ 12.2 million kept as 12; FixMultiCamID then looks up the id whose facing matches,
        // here "0".
        ModificationCode.GetLens(lens);
        ModificationCode.FixMultiCamID(manager);
        ModificationCode.getInputModel(lens);
        // Reads the JPEG setting written above, so 95 is expected; with nothing stored the tests
        // expect 100.
        ModificationCode.getJPGQuality();
        System.out.println("back camera: max ISO ratio " + ModificationCode.sGetMaxISO + ", " + ModificationCode.sHardware + " MP, id "
                + ModificationCode.sFixMultiCamID + ", model " + ModificationCode.sGetModel + ", JPEG " + ModificationCode.sJPGQuality);

        // Each constructor stores the new button in its class's static slot, so both must exist
        // before switchToMode can change their visibility.
        ButtonPixelBinning binning = new ButtonPixelBinning(app);
        ButtonAuxMode aux = new ButtonAuxMode(app);
        WhatMode.switchToMode(2);
        // getVisibility() with no argument is View's own getter, giving 0 for VISIBLE or 8 for
        // GONE; the static getVisibility(int) overload is the setter.
        System.out.println("mode " + WhatMode.IsMode + ": binning button visibility " + binning.getVisibility() + ", aux " + aux.getVisibility());

        WhatMode.WhatActive(new gpx(gpz.ASTRO), gqa.ASTRO_ON);
        System.out.println("astro option on: ASTROMod " + goo.ASTROMod);

        // The hidden Builder constructor takes a blank metadata template; false and -1 mark it as
        // not a reprocess request, for logical camera "0" with no physical ids.
        CaptureRequest.Builder builder = new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", Collections.emptySet());
        Umeme.getXIA();
        Umeme.getXIS();
        Umeme.getUmeme(new RequestBuilder(builder));
        // builder.get returns null for a key getUmeme did not set; the Xiaomi flag prints true
        // only when getXIA left sXIA non-zero.
        System.out.println("capture request: sharpness " + builder.get(Umeme.SHARPNESS_CONTROL) + ", Xiaomi keys " + (Umeme.sXIA != 0));

        StaticMetadata metadata = new StaticMetadata();
        // ColourTest expects back-key setting 7 on the back lens to pick the IMX363 table with
        // three illuminants; get(0) would throw if the list were empty.
        Experimental.getQcColorCalibrationMod(metadata, lens, moo.a());
        System.out.println("white balance: " + metadata.qcColorCalibration.illuminantData.items.size() + " illuminants, first R/G "
                + metadata.qcColorCalibration.illuminantData.items.get(0).rgRatio);

        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        ((ShadowCaptureResult) Shadow.extract(result)).set(CaptureResult.SENSOR_SENSITIVITY, 400);
        // BlackLevel.getISOResult reads this result, so without it the noise model would see ISO
        // 0.
        BlackLevel.sResult = result;
        System.out.println("noise model at ISO 400: scale " + NoiseMODELer.NR_Scale() + ", offset " + NoiseMODELer.NR_Offset());
    }
}
