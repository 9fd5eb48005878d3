/*
 * Starts the add-device flow as soon as it is constructed. It builds a ToastHelper, wires an
 * AddDeviceDialog to this launcher through a DiscoverListenerImpl, and passes the dialog to C0
 * with the tag "fragment_alert". progressHolder is assigned later by the cloud path and read by
 * DeviceSearchResultHandler.
 */
package app.controllers;

import android.app.Activity;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import app.messages.ToastHelper;

public class SetupDialogLauncher {
	public RelativeLayout progressHolder;

	public ToastHelper helper;
	public FragmentManager fragmentManager;
	public Activity activity;

	public SetupDialogLauncher(Activity activity, FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		this.activity = activity;
		this.helper = new ToastHelper(activity.getApplicationContext(), activity, true);

		final AddDeviceDialog dialog = new AddDeviceDialog();
		new AddDeviceDialog();
		// activity and listener are assigned before C0 because AddDeviceDialog's button handlers
		// read both.
		dialog.activity = this.activity;
		dialog.listener = new DiscoverListenerImpl(this);
		dialog.C0(fragmentManager, "fragment_alert");
	}
}
