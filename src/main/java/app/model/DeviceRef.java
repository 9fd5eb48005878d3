/*
 * Holds a device's name and its boxed id, which may be null.
 */
package app.model;

public class DeviceRef {
    public String deviceName;
    public Long deviceId;
}
