/*
 * Answers device checks by comparing android.os.Build fields with fixed lists: the maker
 * case-insensitively, the device codename exactly. The checks overlap rather than partition the
 * devices. For example, "raphael" passes both isXi2019 and is586, and "lmi" passes both isXi20 and
 * is686, so more than one check can hold for the same device.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;

/**
 * Device checks read from android.os.Build: the maker, and the codenames of the models by year or
 * by the sensor of their main camera.
 */
public class DeviceModel {
    private static boolean maker(String manufacturer) {
        // equalsIgnoreCase gives false when Build.MANUFACTURER is null, so an unknown maker
        // matches nothing.
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean device(String... codenames) {
        // The match is case-sensitive, so codenames such as "RMX1921" and "I01WD" must equal
        // Build.DEVICE exactly.
        return Arrays.asList(codenames).contains(Build.DEVICE);
    }

    public static boolean isXi() {
        return maker("Xiaomi");
    }

    public static boolean isXi20() {
        return isXi() && device("umi", "cmi", "lmi", "cas", "apollo");
    }

    public boolean isXi2019() {
        return isXi() && device("raphael", "davinci", "cepheus", "tucana", "grus");
    }

    public boolean isop2020() {
        return maker("OnePlus") && device("instantnoodle", "instantnoodlep", "kebab");
    }

    /**
     * The sensor checks from here down test only the codename, not the maker.
     */
    public boolean is586() {
        return device("raphael", "davinci", "cepheus", "grus", "guacamole", "guacamoleb", "hotdogb", "I01WD");
    }

    public boolean is363() {
        return device("blueline", "crosshatch", "sargo", "bonito", "beryllium");
    }

    public boolean is686() {
        return device("phoenix", "lmi", "toco");
    }

    public boolean is582() {
        return device("curtana", "excalibur");
    }

    public boolean is689() {
        return device("instantnoodlep");
    }

    public boolean isGM1() {
        return device("ginkgo", "willow", "lavender");
    }

    public boolean isGW1() {
        return device("begonia", "RMX1921");
    }

    public boolean isS5KHMX() {
        return device("umi", "cmi", "tucana");
    }
}
