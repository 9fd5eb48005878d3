/*
 * Loads the profile picked in a list dialog into the AddNewNFCItem form, or clears the form for a
 * new profile when entry 0 is picked. The delete button is shown only for the existing-profile
 * branch.
 */
package app.netio.ui;

import android.content.DialogInterface;
import android.view.View;

import cz.melnodor.netio.AddNewNFCItem;

import app.Shortcuts;

import device.store.NFCitem;
import io.realm.RealmQuery;

public class NfcItemSelectListener implements DialogInterface.OnClickListener {

    public final AddNewNFCItem activity;
    public final String[] itemNames;

    public NfcItemSelectListener(AddNewNFCItem activity, String[] itemNames) {
        this.activity = activity;
        this.itemNames = itemNames;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The chosen list index is kept as the button's view id.
        activity.chooseProfileButton.setId(which);
        // Entry 0 starts a new, empty profile
        if (which == 0) {
            activity.fillFields("","","","","","","");
            activity.profileId = 99999;
            activity.deleteButton.setVisibility(View.INVISIBLE);
        } else {
            RealmQuery<NFCitem> query = Shortcuts.query(activity.realm, activity.realm, NFCitem.class);
            // Lookup is by name and takes the first match; if none matches, the fields and
            // profileId keep their previous values, yet the delete button is still shown.
            query.equalTo("nfcItemName", itemNames[which]);
            NFCitem item = query.findFirst();
            if (item != null) {
                activity.profileId = item.getNfcItemId();
                activity.fillFields(item.getNfcItemName(), item.getSsid(), item.getWifiPassword(), item.getDeviceName(), item.getLoginPassword(), item.getLoginUsername(), item.getHexConfig());
            }
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
        dialog.dismiss();
    }
}
