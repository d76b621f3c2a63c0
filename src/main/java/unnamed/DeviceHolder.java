package unnamed;

/**
 * The DeviceModel of this device.
 */
public class DeviceHolder {
    public static final DeviceModel model = new DeviceModel();
}
