package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the host camera app's characteristics wrapper: a value set is what the host then
 * reads for that key, ahead of the wrapped characteristics.
 */
public class CharacteristicsWrapper {
    private final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> overrides = new HashMap<>();

    public CharacteristicsWrapper(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    public <T> void set(CameraCharacteristics.Key<T> key, T value) {
        overrides.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(CameraCharacteristics.Key<T> key) {
        return overrides.containsKey(key) ? (T) overrides.get(key) : characteristics.get(key);
    }
}
