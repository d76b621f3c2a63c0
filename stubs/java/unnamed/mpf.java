package unnamed;

import android.hardware.camera2.CaptureResult;

/**
 * Stand-in for one of the host camera app's wrappers of a CaptureResult: a() gives a key's value.
 */
public class mpf {
    private final CaptureResult result;

    public mpf(CaptureResult result) {
        this.result = result;
    }

    public <T> T a(CaptureResult.Key<T> key) {
        return result.get(key);
    }
}
