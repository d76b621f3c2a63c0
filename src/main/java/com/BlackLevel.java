package com;

import android.hardware.camera2.CaptureResult;

/**
 * The sensor sensitivity of the latest capture result, which the host hands on in sResult.
 */
public class BlackLevel {
    public static CaptureResult sResult;

    public static int getISOResult() {
        return sResult == null ? 0 : sResult.get(CaptureResult.SENSOR_SENSITIVITY);
    }
}
