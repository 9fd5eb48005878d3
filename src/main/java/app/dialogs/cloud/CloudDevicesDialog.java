/*
 * Lists cloud devices in a RecyclerView, remembers the row the user picks, and on connect either
 * opens AddNewDeviceFromCloudActivity for it or shows a toast. The caller sets devices and
 * listener first. listener is used as a CloudPickerCallbackImpl, whose fragment, controller
 * activity and toast helper carry out the result.
 */
package app.dialogs.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.melnodor.netio.AddNewDeviceFromCloudActivity;
import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

import app.adapter.DiscoverDeviceAdapter;
import app.controllers.CloudPickerCallbackImpl;
import app.messages.ToastHelper;
import app.model.DeviceConfig;

import java.util.List;

public class CloudDevicesDialog extends DialogFragment {

	public List<DeviceConfig> devices;
	public Listener listener;

	/**
	 * Set by the adapter's selection callback; it stays null until a row is picked, which the
	 * connect handler treats as nothing selected.
	 */
	public DeviceConfig selectedDevice;

	public Button connectButton;
	public Button cancelButton;
	public RecyclerView recyclerView;


	public interface Listener {
	}

	@Override
	public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.custom_dialog_cloud_devices, container);


		return view;
	}

	@Override
	public void h0(View view, Bundle savedInstanceState) {
		connectButton = (Button) view.findViewById(R.id.button_connect_cloud_devices_dialog);
		cancelButton = (Button) view.findViewById(R.id.button_cancel_cloud_devices_dialog);

		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_cloud_devices_dialog);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(null);
		recyclerView.setLayoutManager(mLayoutManager);


		DiscoverDeviceAdapter.DiscoverSelectionListener selectionListener = new DiscoverDeviceAdapter.DiscoverSelectionListener() {
			@Override
			public void onDeviceSelected(DeviceConfig dt) {
				// Each pick overwrites the previous one, so only the latest selection is used.
				selectedDevice = dt;
			}
		};

		DiscoverDeviceAdapter adapter = new DiscoverDeviceAdapter(devices, selectionListener);
		recyclerView.setAdapter(adapter);



		connectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloudPickerCallbackImpl callback = (CloudPickerCallbackImpl) CloudDevicesDialog.this.listener;
				DeviceConfig device = CloudDevicesDialog.this.selectedDevice;
				ToastHelper toastHelper;
				int messageResId;
				// Three outcomes: no selection shows a no-device toast; an enabled device shows an
				// already-added toast; a device that is not enabled calls z0 on callback.fragment
				// and starts AddNewDeviceFromCloudActivity with the device under the
				// CloudDiscoveredDevice extra.
				if (device != null) {
					if (!device.enabled) {
						callback.fragment.z0(false, false);
						Intent intent = new Intent(callback.controller.activity, AddNewDeviceFromCloudActivity.class);
						intent.putExtra("CloudDiscoveredDevice", device);
						callback.controller.activity.startActivity(intent);
						// Returns early so no toast is shown after launching the activity.
						return;
					}
					toastHelper = callback.controller.helper;
					messageResId = R.string.selected_cloud_device_already_added;
				} else {
					toastHelper = callback.controller.helper;
					messageResId = R.string.udp_discover_no_devices_selected;
				}
				toastHelper.showMessage(messageResId);
			}
		});


		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CloudDevicesDialog.this.z0(false, false);
			}
		});

	}
}
