/*
 * Receives the result of DeviceRequest.loadDevices on the cloud path. On success it marks each
 * cloud device already present in the local Realm store as enabled. It then stores the list in the
 * CloudDevicesDialog and passes that dialog to C0 with the launcher's fragment manager. On failure
 * it shows a connectivity error, and both paths first fade out the launcher's progress overlay.
 */
package app.controllers;

import cz.melnodor.netio.R;

import app.cloud.network.DeviceLoadCallback;
import app.dialogs.cloud.CloudDevicesDialog;
import app.model.DeviceConfig;
import app.nfc.NfcUtils;

import device.store.Device;

import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.internal.SubscriptionAwareOsResults;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.List;

public class DeviceSearchResultHandler implements DeviceLoadCallback {

	public final SetupDialogLauncher controller;
	public final CloudDevicesDialog fragment;

	public DeviceSearchResultHandler(SetupDialogLauncher controller, CloudDevicesDialog fragment) {
		this.controller = controller;
		this.fragment = fragment;
	}

	@Override
	public void onDevicesLoaded(List<DeviceConfig> devices) {
		Realm realm = Realm.getDefaultInstance();
		realm.a();
		// Builds an unfiltered, unsorted query over the Device table through Realm internals, then
		// loads every stored device.
		DescriptorOrdering ordering = new DescriptorOrdering();
		TableQuery query;
		if (!RealmModel.class.isAssignableFrom(Device.class)) {
			query = null;
		} else {
			Table table = realm.l.f(Device.class).c_3;
			long nativeWhere = table.nativeWhere(table.b);
			query = new TableQuery(table.e, table, nativeWhere);
		}
		realm.a();
		io.realm.internal.sync.SubscriptionAction subscription = io.realm.internal.sync.SubscriptionAction.NO_SUBSCRIPTION;
		OsResults results = subscription.a != null ? SubscriptionAwareOsResults.createFromQuery(realm.sharedRealm, query, ordering, subscription)
				: OsResults.createFromQuery(realm.sharedRealm, query, ordering);
		RealmResults<Device> devicesInStore = new RealmResults<>(realm, results, Device.class);
		devicesInStore.load();
		// A cloud entry becomes enabled when its serial equals a stored serial, or a stored MAC
		// with the colons removed, ignoring case. For example, stored MAC "aa:bb:cc:dd:ee:ff"
		// matches cloud serial "AABBCCDDEEFF". Unmatched entries keep whatever enabled value they
		// had.
		for (Device d : devicesInStore) {
			for (DeviceConfig cloudDeviceDetails : devices) {
				if (d.getSerialNumber().equalsIgnoreCase(cloudDeviceDetails.device.getSerialNumber()) || d.getMac().replace(":", "").equalsIgnoreCase(cloudDeviceDetails.device.getSerialNumber())) {
					cloudDeviceDetails.enabled = true;
				}
			}
		}
		realm.close();
		fragment.devices = devices;

		NfcUtils.fadeOut(controller.progressHolder);
		fragment.C0(controller.fragmentManager, "fragment_cloud_device_picker");
	}

	@Override
	public void onLoadFailed(int errorCode) {
		NfcUtils.fadeOut(controller.progressHolder);
		controller.helper.showError(R.string.titan_not_available_check_your_internet_connection);

	}
}
