/*
 * Holds the LocalDevices screen as a LocalDeviceAdapter.LocalDeviceListener; the field is set
 * once, in the constructor.
 */
package app.netio.ui;

import app.adapter.LocalDeviceAdapter;

import cz.melnodor.netio.LocalDevices;

public class DevicesRef implements LocalDeviceAdapter.LocalDeviceListener {
    public final LocalDevices activity;

    public DevicesRef(LocalDevices devices) {
        this.activity = devices;
    }
}
