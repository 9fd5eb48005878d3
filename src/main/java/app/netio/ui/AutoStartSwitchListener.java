/*
 * Reacts to the autostart switch. Turning it on first calls
 * SettingsActivity.requestOverlayPermission. On devices whose Build.MANUFACTURER matches the
 * checked vendor (case ignored), it then opens the vendor's autostart screen by explicit
 * component. In every case the new state is afterwards written to activity.settings in a Realm
 * transaction, so turning the switch off just stores false.
 */
package app.netio.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.widget.CompoundButton;

import cz.melnodor.netio.SettingsActivity;

import io.realm.Realm;

public class AutoStartSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsActivity activity;

    public AutoStartSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Open the MIUI autostart settings when enabled and store the choice
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if (isChecked) {
            SettingsActivity.requestOverlayPermission(activity);
            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                Intent autoStartMIUI = new Intent();
                autoStartMIUI.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                activity.startActivity(autoStartMIUI);
            }
        }
        // This runs after the optional screen launch. executeTransaction applies the setter
        // synchronously on the activity's Realm.
        activity.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                activity.settings.setAutoStart(isChecked);
            }
        });

    }
}
