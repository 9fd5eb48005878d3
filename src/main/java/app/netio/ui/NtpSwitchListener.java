/*
 * Turns NTP on or off from a SettingsActivity switch and saves the outcome to the settings record
 * in a Realm transaction. Turning it on succeeds only when t.D0() returns true; otherwise the
 * switch is reset and the error view is shown.
 */
package app.netio.ui;

import android.view.View;
import android.widget.CompoundButton;

import cz.melnodor.netio.SettingsActivity;

import e.x.t;

public class NtpSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public NtpSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final boolean ntpEnabled;
        if (isChecked) {
            if (t.D0()) {
                ntpEnabled = true;
                activity.setNtpService(true);
                activity.ntpErrorView.setVisibility(View.GONE);
            } else {
                // Unchecking the button fires this listener again with isChecked false, which also
                // stores false before this call continues.
                buttonView.setChecked(false);
                ntpEnabled = false;
                activity.setNtpService(false);
                activity.ntpErrorView.setVisibility(View.VISIBLE);
            }
        } else {
            ntpEnabled = false;
            activity.setNtpService(false);
        }

        activity.realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                activity.settings.setNtpEnabled(ntpEnabled);
            }
        });
    }
}
