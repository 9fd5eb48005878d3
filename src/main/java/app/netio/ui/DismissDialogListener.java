/*
 * Dialog button handler that just closes its dialog, whichever button index arrives.
 */
package app.netio.ui;

import android.content.DialogInterface;

import cz.melnodor.netio.AddNewNFCItem;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(AddNewNFCItem item) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
