package unnamed;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;

/**
 * Stand-in for the host camera app's capture result type, a CaptureResult.
 */
public class ResultWrapper extends CaptureResult {
    public ResultWrapper() {
        super(new CameraMetadataNative(), 0);
    }
}
