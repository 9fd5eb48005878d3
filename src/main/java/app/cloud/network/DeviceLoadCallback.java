/*
 * Gets parsed devices, or a failure code (10000 on timeout).
 */
package app.cloud.network;

import app.model.DeviceConfig;

import java.util.List;

public interface DeviceLoadCallback {
    void onDevicesLoaded(List<DeviceConfig> devices);
    void onLoadFailed(int code);
}
