/*
 * Narrows a list of device outputs using a group name.
 */
package app.dialogs;

import app.model.DeviceOutput;

import java.util.List;

public interface DeviceFilter {
	List<DeviceOutput> filterDevices(String groupName, List<DeviceOutput> devices);
}
