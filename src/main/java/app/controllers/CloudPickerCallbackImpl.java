/*
 * The listener AddDeviceDialog gives to a CloudDevicesDialog. It only keeps references to the
 * launcher and that dialog.
 */
package app.controllers;

import app.dialogs.cloud.CloudDevicesDialog;

public class CloudPickerCallbackImpl implements CloudDevicesDialog.Listener {
	public final SetupDialogLauncher controller;
	public final CloudDevicesDialog fragment;

	public CloudPickerCallbackImpl(SetupDialogLauncher controller, CloudDevicesDialog fragment) {
		this.controller = controller;
		this.fragment = fragment;
	}
}
