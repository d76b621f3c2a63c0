package unnamed;

import android.os.Build;

/**
 * Stand-in for the host camera app's device info, answering from android.os.Build.
 */
public class moo {
    public static moo a() {
        return new moo();
    }

    private static boolean is(String manufacturer, String... devices) {
        if (!Build.MANUFACTURER.equalsIgnoreCase(manufacturer)) return false;
        if (devices.length == 0) return true;
        for (String device : devices) {
            if (device.equals(Build.DEVICE)) return true;
        }
        return false;
    }

    public boolean isAsus2019() {
        return is("asus", "I001D", "ASUS_I01WD");
    }

    public boolean isSamsung2020() {
        return is("samsung", "x1s", "y2s", "c2s");
    }

    public boolean isXiaomi2018() {
        return is("Xiaomi", "polaris", "dipper", "perseus");
    }

    public boolean isOnePlus2019() {
        return is("OnePlus", "OnePlus7", "OnePlus7Pro", "OnePlus7T", "OnePlus7TPro");
    }

    public boolean isSamsungDevices() {
        return is("samsung");
    }

    public boolean isOnePlus2016() {
        return is("OnePlus", "OnePlus3", "OnePlus3T");
    }
}
