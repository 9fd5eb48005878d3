package app.model;

import device.store.ProxyState;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a device with its stored outputs and an enabled flag.
 */
public class DeviceConfig implements Serializable {

    public boolean enabled;
    public ProxyState device;
    public List<device.store.DeviceOutput> outputs;

    /**
     * The selected and name parameters fill enabled and device.
     */
    public DeviceConfig(boolean selected, ProxyState name, List<device.store.DeviceOutput> outputs) {
        this.enabled = selected;
        this.device = name;
        this.outputs = outputs;
    }
}
