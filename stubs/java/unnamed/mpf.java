package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * Stand-in for another of the host camera app's wrappers of a CaptureResult, like mpb.
 */
public class mpf extends mpb {
    public mpf(CaptureResult result) {
        super(result);
    }
}
