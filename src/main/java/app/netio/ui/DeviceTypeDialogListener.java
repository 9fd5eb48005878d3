/*
 * Shows a list dialog of the types in NfcUtils.deviceTypes and applies the chosen one to the
 * add-device form. The pick goes into activity.netioType. Its id becomes typeInput's view id,
 * where the save and update code read it. The HTTPS switch is enabled or forced off depending on
 * the type.
 */
package app.netio.ui;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertController;

import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.R;

import app.model.DeviceType;
import app.nfc.NfcUtils;

public class DeviceTypeDialogListener implements View.OnClickListener {

    public final AddNewDeviceActivity activity;

    public DeviceTypeDialogListener(AddNewDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(activity);
        dialog.a.f = activity.getString(R.string.dialog_choose_type_title);
        // Names are built in list order, so dialog position i shows type i.
        final String[] typeNames = new String[NfcUtils.deviceTypes.size()];
        for (int i = 0; i < NfcUtils.deviceTypes.size(); i++) {
            typeNames[i] = activity.getString(NfcUtils.deviceTypes.get(i).nameRes);
        }
        AlertController.b params = dialog.a;
        params.q = typeNames;
        params.s = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The type is found again by comparing display names, so if two types share a
                // name, the first in list order wins.
                String typeName = typeNames[which];
                DeviceType selectedType = null;
                for (DeviceType type : NfcUtils.deviceTypes) {
                    if (activity.getString(type.nameRes).contentEquals(typeName)) {
                        selectedType = type;
                        break;
                    }
                }
                // Falls back to the first type when no name matches
                if (selectedType == null) {
                    selectedType = NfcUtils.deviceTypes.get(0);
                }
                activity.netioType = selectedType;
                // A type without HTTPS forces the switch off and greys its text; a supporting type
                // re-enables the switch but keeps its current checked state.
                if (!activity.netioType.supportsHttps) {
                    activity.httpsSwitch.setChecked(false);
                    activity.httpsSwitch.setEnabled(false);
                    activity.httpsDescriptionView.setTextColor(Color.LTGRAY);
                } else {
                    activity.httpsSwitch.setEnabled(true);
                    activity.httpsDescriptionView.setTextColor(Color.BLACK);
                }
                // The view id doubles as storage for the selected type's id.
                activity.typeInput.setId(activity.netioType.id);
                activity.typeInput.setText((activity.getString(activity.netioType.nameRes)));
            }
        };

        dialog.a().show();
    }
}
