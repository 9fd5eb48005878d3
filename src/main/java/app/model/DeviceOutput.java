/*
 * Mutable display model of one device output, with a formatted current and energy, name, state,
 * group, availability, parent device and UI flags. XmlOutputParser finds entries by outputNumber
 * and fills them through the setters. setDevice, setOn, setConsumption and setConnected only
 * forward to other setters, so each pair writes the same field.
 */
package app.model;

import device.store.Device;

public class DeviceOutput {
    /**
     * XmlOutputParser sets this to 1 for every output it matches; lookups compare outputNumber,
     * not id.
     */
    public int id;
    public String name;
    public Boolean state; // null while the state is undefined
    /**
     * Display text with its unit, such as a formatted milliamp or amp value, not a raw number.
     */
    public String current;
    public String energy;
    public LimitState limits;
    public String unit;
    public String groupName;
    public boolean visible;
    public boolean enabled;
    /**
     * Key used by findOutputById and by the stored-output query when parsing names.
     */
    public int outputNumber;
    public Device parentDevice;
    public boolean available;
    public String description;
    public device.store.DeviceOutput schedule;
    public boolean dirty;
    public String pendingValue;
    public boolean locked;
    public boolean pinned;
    public boolean muted;
    public int priority;

    public DeviceOutput() {
    }

    /**
     * Fixes dirty to false, pendingValue to an empty string, locked, pinned and muted to false and
     * priority to 0.
     */
    public DeviceOutput(int id, String name, Boolean state, String current, String energy, String unit, int inputVoltage, boolean visible, int outputNumber, Device parentDevice, String groupName, device.store.DeviceOutput schedule, boolean available, String description, boolean enabled, LimitState limits) {
        this.id = id;
        this.name = name;
        this.state = state;
        this.current = current;
        this.energy = energy;
        this.unit = unit;
        this.visible = visible;
        this.outputNumber = outputNumber;
        this.parentDevice = null;
        this.groupName = groupName;
        this.schedule = null;
        this.available = available;
        this.description = description;
        this.enabled = enabled;
        this.limits = limits;
        this.dirty = false;
        this.pendingValue = "";
        this.locked = false;
        this.pinned = false;
        this.muted = false;
        this.priority = 0;
    }

    public DeviceOutput(int id, String name, Boolean state, String current, String energy,
                        String unit, int inputVoltage, boolean visible, int outputNumber,
                        Device parentDevice, String groupName,
                        device.store.DeviceOutput schedule, boolean available, String description,
                        boolean enabled, LimitState limits, boolean dirty, String pendingValue,
                        boolean luxusWormSlider, String energySaving, String outputModes, boolean
                                security, boolean locked, boolean pinned, boolean muted, int priority) {
        // Copies each stored field from its argument.
        this.id = id;
        this.name = name;
        this.state = state;
        this.current = current;
        this.energy = energy;
        this.unit = unit;
        this.visible = visible;
        this.outputNumber = outputNumber;
        this.parentDevice = parentDevice;
        this.groupName = groupName;
        this.schedule = schedule;
        this.available = available;
        this.description = description;
        this.enabled = enabled;
        this.limits = limits;
        this.dirty = dirty;
        this.pendingValue = pendingValue;
        this.locked = locked;
        this.pinned = pinned;
        this.muted = muted;
        this.priority = priority;
    }

    public int getOutputNumber() {
        return outputNumber;
    }

    public LimitState getLimits() {
        return limits;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutputNumber(int outputNumber) {
        this.outputNumber = outputNumber;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public void setParentDevice(Device parentDevice) {
        this.parentDevice = parentDevice;
    }

    /**
     * Alias of setParentDevice.
     */
    public void setDevice(Device parentDevice) {
        setParentDevice(parentDevice);
    }

    /**
     * Autoboxes into state, so state set this way is never null.
     */
    public void setOn(boolean on) {
        setState(on);
    }

    /**
     * Writes unit, not energy or current.
     */
    public void setConsumption(String load) {
        setUnit(load);
    }

    /**
     * Alias of setAvailable.
     */
    public void setConnected(boolean connected) {
        setAvailable(connected);
    }

    public int getId() {
        return id;
    }

    public Device getParentDevice() {
        return parentDevice;
    }

    public device.store.DeviceOutput getSchedule() {
        return schedule;
    }

    public String getPendingValue() {
        return pendingValue;
    }

    public boolean isDirty() {
        return dirty;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
