package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Stand-in for the host camera app's wrapper of a CameraCharacteristics: a() and b() both give a
 * key's value.
 */
public class mjz {
    private final CameraCharacteristics characteristics;

    public mjz(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> T a(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }

    public <T> T b(CameraCharacteristics.Key<T> key) {
        return characteristics.get(key);
    }
}
