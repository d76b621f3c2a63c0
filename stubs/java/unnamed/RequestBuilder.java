package unnamed;

import android.hardware.camera2.CaptureRequest;

/**
 * Stand-in for the host camera app's wrapper of a CaptureRequest.Builder: set() sets the key on
 * it.
 */
public class RequestBuilder {
    public final CaptureRequest.Builder builder;

    public RequestBuilder(CaptureRequest.Builder builder) {
        this.builder = builder;
    }

    public <T> void set(CaptureRequest.Key<T> key, T value) {
        builder.set(key, value);
    }
}
