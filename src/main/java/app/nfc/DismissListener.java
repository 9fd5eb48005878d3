/*
 * Closes the dialog whose button was clicked, whichever button it is.
 */
package app.nfc;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
