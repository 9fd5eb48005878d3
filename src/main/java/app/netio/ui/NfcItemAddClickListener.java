/*
 * Starts AddNewNFCItem from the core activity with the extra NFCItemID set to 99999, the same
 * value NfcItemSelectListener assigns to profileId when its first entry is picked.
 */
package app.netio.ui;

import android.content.Intent;
import android.view.View;

import cz.melnodor.netio.AddNewNFCItem;
import cz.melnodor.netio.NFCnetioCore;

public class NfcItemAddClickListener implements View.OnClickListener {

    public final NFCnetioCore core;

    public NfcItemAddClickListener(NFCnetioCore core) {
        this.core = core;
    }

    @Override
    public void onClick(View v) {
        Intent startNfcConfigIntent = new Intent(core, AddNewNFCItem.class);
        startNfcConfigIntent.putExtra("NFCItemID", 99999);
        core.startActivity(startNfcConfigIntent);
    }
}
