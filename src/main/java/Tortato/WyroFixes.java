/*
 * Static helpers that adjust camera characteristic values and write integers to the Android log.
 * One widens the exposure compensation range, one rewrites raw sizes, and the rest only log; no
 * state is shared between them.
 */
package Tortato;

import android.util.Log;
import android.util.Range;
import android.util.Size;

@SuppressWarnings("all")
public class WyroFixes {

    public static Range<Integer> controlAeCompensationRangeTortato(Range<Integer> exposureCompensationRange){
        // Any range with a nonzero span, such as -4..4, becomes -12..12; a zero-width range, such
        // as 0..0, is returned unchanged.
        if((exposureCompensationRange.getUpper() - exposureCompensationRange.getLower()) != 0){
            return new Range<>(-12, 12);
        }
        return exposureCompensationRange;
    }

    /**
     * Works in place on the caller's array and returns that same reference; null comes back as
     * null.
     */
    public static Size[] alterSizesInRawSizesArrayRm(Size[] rawSizes) {
        if(rawSizes != null) {
            for (int i = 0; i < rawSizes.length; i++) {
                Size s = rawSizes[i];
                Log.i("CamFixAlter - ", "Width: " + s.getWidth() + "Height: " + s.getHeight());
                // Replace the full 9280x6944 raw size with the binned 4640x3472 one
                if (s.getWidth() == 9280 && s.getHeight() == 6944) {
                    rawSizes[i] = new Size(4640, 3472);
                    Log.i("CamFixAlter - ", "Size replaced!");
                }
            }
            if (rawSizes.length == 2 && rawSizes[0].getWidth() == 9280 && rawSizes[0].getHeight() == 6944){
                rawSizes[1] = rawSizes[0];
            }
        }
        return rawSizes;
    }

    /**
     * Logs only and returns nothing.
     */
    public static void setSensor_idLog(int id){
        Log.i("CamFix setSensorID: ", Integer.toString(id));
    }

    public static void getSensor_idLog(int id){
        Log.i("CamFix SensorID: ", Integer.toString(id));
    }

    public static void inputInt(int val){
        Log.i("CamFix inputInt: ", Integer.toString(val));
    }
}
