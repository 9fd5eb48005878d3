package app.model;

/**
 * Plain mutable holder for a device's address, username, secret, serial number, name and validity
 * flag.
 */
public class DeviceCredentials {
    public String address;
    public String username;
    public String secret;
    public String serialNumber;
    public String deviceName;
    public boolean valid;
}
