/*
 * Handles a choice in the NFC item picker. The chosen label, items[which], is looked up by
 * nfcItemName in the core's Realm, and the item's id is passed to the next screen. requestCode
 * selects the target: one code opens AddNewNFCItem, the other opens NFCwifiConfig and also passes
 * the item's device name. Any other code does nothing.
 */
package app.netio.ui;

import android.content.DialogInterface;
import android.content.Intent;

import device.store.NFCitem;

import app.Shortcuts;

import cz.melnodor.netio.AddNewNFCItem;
import cz.melnodor.netio.NFCnetioCore;
import cz.melnodor.netio.NFCwifiConfig;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Item click listener for nfc item chooser
 */
public class NfcItemClickListener implements DialogInterface.OnClickListener {
    public final String[] items;
    public final int requestCode;
    public final NFCnetioCore core;

    public NfcItemClickListener(NFCnetioCore core, int requestCode, String[] items) {
        this.core = core;
        this.requestCode = requestCode;
        this.items = items;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        /* Define intent to load a NFC item configurator */
        if (requestCode == 99988) {
            // The intent is built before the lookup but is only started when an item is found.
            final Intent intent = new Intent(core, AddNewNFCItem.class);
            /* Get Realm */
            Realm realm = core.realm;
            RealmQuery<NFCitem> query = Shortcuts.query(realm, realm, NFCitem.class);
            // The lookup is by display name, so the strings in items must match stored nfcItemName
            // values exactly.
            query.equalTo("nfcItemName", items[which]);
            // findFirst returns only the first of any items sharing a name.
            NFCitem item = (NFCitem) query.findFirst();
            // If no item matches, the dialog stays open and no screen is started.
            if (item != null) {
                intent.putExtra("NFCItemID", item.getItemId());
                dialog.dismiss();
                core.startActivity(intent);
            }
        }
        /* Define intent to load the NFC Wi-Fi configurator */
        if (requestCode == 99977) {
            // The Wi-Fi configurator path works like the one above, with one addition.
            final Intent intent = new Intent(core, NFCwifiConfig.class);
            /* Get Realm */
            Realm realm = core.realm;
            RealmQuery<NFCitem> query = Shortcuts.query(realm, realm, NFCitem.class);
            query.equalTo("nfcItemName", items[which]);
            NFCitem item = (NFCitem) query.findFirst();
            if (item != null) {
                intent.putExtra("NFCItemID", item.getItemId());
                // Only this path sends NFCDeviceName, alongside the id.
                intent.putExtra("NFCDeviceName", item.getNfcDeviceName());
                dialog.dismiss();
                core.startActivity(intent);
            }
        }
    }
}
