/*
 * Opens device setup from a click. The clicked view is ignored; a new SetupDialogLauncher is built
 * from the LocalDevices activity and its support fragment manager, and the instance is not stored.
 */
package app.netio.ui;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.controllers.SetupDialogLauncher;

import cz.melnodor.netio.LocalDevices;

public class DevicesClickListener implements View.OnClickListener {
    public final LocalDevices devices;

    public DevicesClickListener(LocalDevices devices) {
        this.devices = devices;
    }

    @Override
    public void onClick(final View v) {
        LocalDevices local = devices;
        FragmentManager manager = local.getSupportFragmentManager();
        new SetupDialogLauncher(local, manager);
    }
}
