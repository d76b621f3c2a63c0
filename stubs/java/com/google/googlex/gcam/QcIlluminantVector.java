package com.google.googlex.gcam;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host camera app's binding of a list of illuminants.
 */
public class QcIlluminantVector {
    public long a;
    public final List<QcColorCalibration.IlluminantData> items = new ArrayList<>();
}
