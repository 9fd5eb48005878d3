package app.result;

import app.model.DeviceCredentials;

import java.util.List;

/**
 * Result of the UDP discovery task: code 0 with the devices found, or code 1 with null on failure.
 */
public class DiscoveryResult {
    public final int code;
    public final List<DeviceCredentials> devices;

    public DiscoveryResult(int code, List<DeviceCredentials> devices) {
        this.code = code;
        this.devices = devices;
    }
}
