/*
 * Reacts to the simple-control switch. Switching it off writes the disabled flag right away.
 * Switching it on writes nothing yet: it shows a ControlModeVerificationDialog that asks for a new
 * password. Only the dialog's onPasswordCreated callback stores that password and enables the
 * mode, both in one transaction. If the dialog is dismissed while the stored mode is still off,
 * the switch is unchecked, which runs this listener again with false.
 */
package app.netio.ui;

import android.widget.CompoundButton;

import app.dialogs.ControlModeVerificationDialog;

import cz.melnodor.netio.R;
import cz.melnodor.netio.SettingsActivity;

import io.realm.Realm;

public class ControlModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public ControlModeSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Enable or disable simple control mode
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /* Disable simple control */
        if (!isChecked) {
            activity.realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    activity.settings.setSimpleControlEnabled(false);
                }
            });
            // Disabling never asks for a password, and it returns before any dialog is built.
            return;
        }
        /* Ask for a new password before enabling simple control */
        ControlModeVerificationDialog dialog = new ControlModeVerificationDialog();
        // These callbacks run later, from the dialog. They reach the screen through the final
        // activity field, so the activity must still own its Realm and settings at that time.
        dialog.listener = new ControlModeVerificationDialog.VerificationListener() {
            @Override
            public void onPasswordCreated(final String password) {
                activity.realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The password and the enabled flag are committed in the same transaction,
                        // so one is never saved without the other.
                        activity.settings.setControlPassword(password);
                        activity.settings.setSimpleControlEnabled(true);
                    }
                });
            }

            @Override
            public void onPasswordVerified() {
            }

            @Override
            public void onDismissed() {
                // Dismissing without creating a password turns the switch back off. That fires this
                // listener with false, which writes the disabled state.
                if (!activity.settings.isSimpleControlMode()) {
                    // If a password was created first, isSimpleControlMode is already true, so the
                    // switch stays on.
                    activity.simpleControlSwitch.setChecked(false);
                }

            }
        };
        dialog.titleResId = R.string.dialog_simple_control_mode_new_password_title;
        dialog.descriptionResId = R.string.dialog_simple_control_mode_new_password_description;
        // The title and description resources are set above before show, so the dialog has them
        // when it is created.
        dialog.show(activity.getSupportFragmentManager(), "systemSettings_dialog");
    }
}
