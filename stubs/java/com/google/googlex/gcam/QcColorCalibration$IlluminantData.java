package com.google.googlex.gcam;

/**
 * Stand-in for the host camera app's binding of one illuminant's R/G and B/G ratios.
 */
public class QcColorCalibration$IlluminantData {
    public long a;
    public float rgRatio, bgRatio;
}
