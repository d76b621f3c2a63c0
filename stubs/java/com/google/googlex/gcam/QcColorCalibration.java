package com.google.googlex.gcam;

/**
 * Stand-in for the host camera app's binding of a colour calibration: its illuminants and the
 * value given to a(float).
 */
public class QcColorCalibration {
    public long a;
    public QcIlluminantVector illuminantData;
    public float value;

    public void a(float value) {
        this.value = value;
    }

    /**
     * Stand-in for the host camera app's binding of one illuminant's R/G and B/G ratios.
     */
    public static class IlluminantData {
        public long a;
        public float rgRatio, bgRatio;
    }
}
