/*
 * Supplies noise-reduction scale and offset values as straight-line functions of the current ISO.
 * NR_Scale and NR_Offset read the ISO from BlackLevel, log it together with the result, and
 * evaluate slope times ISO plus intercept. The slope and intercept come from a four-coefficient
 * row chosen by preComputedModels. That row depends first on front-camera state, then on the
 * device model and the auxiliary-mode preference, with a fallback row when nothing matches.
 */
package Ultra;

import android.util.Log;

import com.BlackLevel;
import com.WhatMode;

import unnamed.DeviceHolder;
import unnamed.DeviceModel;
import unnamed.Prefs;

public class NoiseMODELer {
    public static int ISO() { 
        return BlackLevel.getISOResult();
    }
    public static float NR_Offset() {
        // Logs ISO and the computed value under the "Noise Modeler" tag, then returns the double
        // result narrowed to float.
        Log.d("Noise Modeler", "ISO : "+ ISO() +", "+ "Offset : "+ computeNoiseModelO(ISO()));
        return (float)computeNoiseModelO(ISO());
    }
    public static float NR_Scale() {
        Log.d("Noise Modeler", "ISO : "+ ISO() +", "+ "Scale : "+ computeNoiseModelS(ISO()));
        return (float)computeNoiseModelS(ISO());
    }

    private static double computeNoiseModelO(int iso) {
        // Offset uses elements 2 and 3 of the row; with the fallback row at ISO 100 this is
        // 1.8988224424E-09 + 2.1432683630E-07, about 2.1623E-07.
        return preComputedModels()[2] * iso + preComputedModels()[3];
    }

    private static double computeNoiseModelS(int iso) {
        // Scale uses elements 0 and 1; with the fallback row at ISO 100 this is 2.7825305197E-04 +
        // 1.077471437E-05, about 2.8903E-04.
        return preComputedModels()[0] * iso + preComputedModels()[1];
    }

    // Returns {scale slope, scale intercept, offset slope, offset intercept} for the current sensor
    private static double[] preComputedModels() {
        // Checks run top to bottom and the first returning branch wins, so a device that passes
        // two model tests gets the earlier row.
        DeviceModel model = DeviceHolder.model;

        // Any nonzero front-camera flag takes priority over every model check below.
        if (WhatMode.IsCameraFront != 0) {
            return new double[] {3.738032E-06, 3.651935E-04, 4.499952E-07, -2.968624E-04};
        }
        else if (model.isXi2019()) {
            // For this model only aux modes 3 and 2 have their own rows. Any other mode leaves the
            // block and continues with the model checks below, ending at the fallback row unless
            // another test matches.
            if (3 == Prefs.getInt("pref_aux_mode_key"))
                return new double[] {1.504952E-06, 1.444901E-05, 6.742849E-12, 6.392815E-07};
            else if (2 == Prefs.getInt("pref_aux_mode_key"))
                return new double[] {3.738032E-06, 3.651935E-04, 4.499952E-07, -2.968624E-04};
        }
        if (model.is586()) {
            return new double[]{5.568105e-07, 3.320238e-08, 7.32750e-13, 3.885584e-07};
        } else if (model.is363()) {
            return new double[]{3.3714597078e-07, 2.5058792361e-06, 9.7841983347e-06, 1.9549590885e-11};
        } else if (model.is686()) {
            return new double[]{5.015589e-07, 4.117037e-06, 1.441289e-12, 1.894463e-07};
        } else if (model.isGM1()) {
            return new double[]{2.7362746158E-06, 5.6197547198E-06, 1.6903187356E-11, 3.3302201309E-07};
        } else if (model.isGW1()) {
            return new double[]{7.622150e-07, 4.691673e-07, 1.403231e-12, 4.642361e-07};
        } else if (model.isS5KHMX()) {
            return new double[] {1.504952E-06, 1.444901E-05, 6.742849E-12, 6.392815E-07};
        } else if (model.is582()) {
            return new double[] {2.79e-06, 2.9e-05, 4.499952E-11, -2.968624E-07};
        } else if (model.isop2020()) {
            // Same pattern as above: aux modes 2 and 3 pick a row here, and any other mode drops
            // through to the is689 check and then the fallback.
            if (2 == Prefs.getInt("pref_aux_mode_key"))
                return new double[] {5.568105e-07, 3.320238e-08, 7.32750e-13, 3.885584e-07};
            else if (3 == Prefs.getInt("pref_aux_mode_key"))
                return new double[] {3.738032E-06, 3.651935E-04, 4.499952E-07, -1.46149507858432E-4};
        }
        if (model.is689()) {
            return new double[]{4.8759812576E-07, 2.1086588609E-06, 6.6347509185E-13, 9.638615760797095E-08};
        } else {
            return new double[]{2.7825305197E-06, 1.077471437E-05, 1.8988224424E-11, 2.1432683630E-07};
        }
    }
}
