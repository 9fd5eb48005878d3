/*
 * Saves the switch state through settings.setSwitchSetting in a synchronous Realm transaction on
 * the activity's Realm, on every change, on or off.
 */
package app.netio.ui;

import android.widget.CompoundButton;

import cz.melnodor.netio.SettingsActivity;

import io.realm.Realm;

public class ImmersiveSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public ImmersiveSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    /**
     * Store the switch state in the settings
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        // isChecked is final so the anonymous transaction can capture it.
        activity.realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                activity.settings.setSwitchSetting(isChecked);
            }
        });
    }
}
