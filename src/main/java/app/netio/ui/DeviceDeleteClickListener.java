/*
 * Asks for confirmation, then deletes the edited device's output records and the device itself in
 * one Realm transaction and closes the activity. Cancel only closes the dialog.
 */
package app.netio.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cz.melnodor.netio.AddNewDeviceActivity;
import cz.melnodor.netio.R;

import app.Shortcuts;

import device.store.DeviceOutput;
import io.realm.RealmQuery;

public class DeviceDeleteClickListener implements View.OnClickListener {

    public final AddNewDeviceActivity activity;
    public final Context context;

    public DeviceDeleteClickListener(AddNewDeviceActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(context);
        dialog.a.f = activity.getString(R.string.really_delete_this_netio_device);
        dialog.d(R.string.action_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both deletions share one transaction; if execute throws, neither commits and the
                // lines after this call are not reached, so the activity stays open.
                activity.realm.executeTransaction(new io.realm.Realm.Transaction() {
                    @Override
                    public void execute(io.realm.Realm realm) {
                        RealmQuery<DeviceOutput> query = Shortcuts.query(realm, realm, DeviceOutput.class);
                        // Outputs are matched by the activity's netioId and removed before the
                        // device itself.
                        query.equalTo("parentDeviceID", activity.netioId);
                        query.findAll().deleteAllFromRealm();
                        activity.findDevice().deleteFromRealm();
                    }
                });
                // Here dialog is the clicked DialogInterface, which shadows the builder variable
                // of the same name.
                dialog.dismiss();
                activity.finish();
            }
        });

        dialog.c(R.string.action_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.a.c = android.R.drawable.ic_dialog_alert;
        dialog.e();
    }
}
