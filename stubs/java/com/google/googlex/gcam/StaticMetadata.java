package com.google.googlex.gcam;

/**
 * Stand-in for the host camera app's binding of a camera's static metadata.
 */
public class StaticMetadata {
    public long a;
    public QcColorCalibration qcColorCalibration;
}
