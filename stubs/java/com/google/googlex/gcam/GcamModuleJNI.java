package com.google.googlex.gcam;

/**
 * Stand-in for the host camera app's native image-pipeline bindings: what is set is kept in the
 * Java objects, so that it can be read back. The native handles are not used.
 */
public class GcamModuleJNI {
    public static void QcColorCalibration_IlluminantData_rg_ratio_set(long handle, QcColorCalibration.IlluminantData self, float value) {
        self.rgRatio = value;
    }

    public static void QcColorCalibration_IlluminantData_bg_ratio_set(long handle, QcColorCalibration.IlluminantData self, float value) {
        self.bgRatio = value;
    }

    public static void QcIlluminantVector_add(long handle, QcIlluminantVector self, long itemHandle, QcColorCalibration.IlluminantData item) {
        self.items.add(item);
    }

    public static void QcColorCalibration_illuminant_data_set(long handle, QcColorCalibration self, long vectorHandle, QcIlluminantVector vector) {
        self.illuminantData = vector;
    }

    public static void StaticMetadata_qc_color_calibration_set(long handle, StaticMetadata self, long calibrationHandle, QcColorCalibration calibration) {
        self.qcColorCalibration = calibration;
    }
}
