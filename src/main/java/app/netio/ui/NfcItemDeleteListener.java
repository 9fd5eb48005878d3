/*
 * Deletes the NFC profile shown in AddNewNFCItem after writing a log entry for it, then closes the
 * dialog and the activity.
 */
package app.netio.ui;

import android.content.DialogInterface;

import cz.melnodor.netio.AddNewNFCItem;
import cz.melnodor.netio.R;

import device.store.NFCLogItem;
import app.nfc.NfcUtils;

import java.util.Date;

public class NfcItemDeleteListener implements DialogInterface.OnClickListener {

    public final AddNewNFCItem item;

    public NfcItemDeleteListener(AddNewNFCItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.realm.executeTransaction(new io.realm.Realm.Transaction() {
            @Override
            public void execute(io.realm.Realm realm) {
                NFCLogItem logItem = new NFCLogItem();
                logItem.timestamp = new Date();
                // The label uses the name currently typed in nameInput, not the stored profile
                // name.
                logItem.label = item.getString(R.string.log_profile_deleted_placeholder, item.nameInput.getText());
                logItem.recordId = NfcUtils.getLogItemId();
                // Deletion entries carry value 5, while QuickWifiLogTransaction stores 1 for an
                // upload.
                logItem.value = 5;
                realm.copyToRealmOrUpdate(logItem);
                // The log entry and the deletion share one transaction and commit together.
                item.findItem(item.profileId).deleteFromRealm();
            }
        });
        dialog.dismiss();
        item.finish();
    }
}
