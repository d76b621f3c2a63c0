package hooks;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;
import android.util.Size;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import unnamed.mjz;

/**
 * A camera's characteristics as the host hands them to the hooks: ISO 100 to 3200, analog ISO up
 * to 1600 and a 4032 x 3024 pixel array.
 */
final class Cameras {
    static CameraCharacteristics characteristics(int facing) {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        shadow.set(CameraCharacteristics.LENS_FACING, facing);
        shadow.set(CameraCharacteristics.SENSOR_INFO_SENSITIVITY_RANGE, new Range<>(100, 3200));
        shadow.set(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY, 1600);
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new Size(4032, 3024));
        return characteristics;
    }

    static mjz lens(int facing) {
        return new mjz(characteristics(facing));
    }
}
