/*
 * Serializable holder tying a stored Device to its stored outputs with an enabled flag; the
 * selected argument becomes enabled and name becomes device.
 */
package app.model;

import device.store.Device;

import java.io.Serializable;
import java.util.List;

public class DeviceConfig implements Serializable {

    public boolean enabled;
    public Device device;
    public List<device.store.DeviceOutput> outputs;

    public DeviceConfig(boolean selected, Device name, List<device.store.DeviceOutput> outputs) {
        this.enabled = selected;
        this.device = name;
        this.outputs = outputs;
    }
}
