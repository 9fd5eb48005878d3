/*
 * Links the device adapter back to its DiscoverDialog, so DeviceClickListener can write the tapped
 * device into selectedDevice.
 */
package app.controllers;

import app.adapter.UdpDeviceAdapter;

public class DiscoverSelectListener implements UdpDeviceAdapter.DeviceSelectListener {
	public final DiscoverDialog discoverDialog;

	public DiscoverSelectListener(final DiscoverDialog discoverDialog) {
		this.discoverDialog = discoverDialog;
	}
}
