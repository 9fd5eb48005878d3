/*
 * Reacts to the control-mode password dialog: once the password is verified, SettingsActivity is
 * started from the core activity. Creating a password or dismissing the dialog does nothing here.
 */
package app.netio.ui;

import android.content.Intent;

import cz.melnodor.netio.NetioCore;
import cz.melnodor.netio.SettingsActivity;

import app.dialogs.ControlModeVerificationDialog;

public class SettingsMenuListener implements ControlModeVerificationDialog.VerificationListener {

    public final NetioCore core;

    public SettingsMenuListener(NetioCore core) {
        this.core = core;
    }

    @Override
    public void onPasswordCreated(String password) {

    }

    @Override
    public void onPasswordVerified() {
        Intent startSettingsIntent = new Intent(core, SettingsActivity.class);
        core.startActivity(startSettingsIntent);
    }

    @Override
    public void onDismissed() {

    }
}
