/*
 * Builds a dialog with no title that cannot be cancelled and fills its message and button text
 * from string resources. Pressing the button dismisses the dialog and opens the system NFC
 * settings screen.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.melnodor.netio.R;

public class NfcConnectDialog {

    /**
     * Holds the dialog shown last; each showDialog call replaces it.
     */
    public Dialog dialog;

    public void showDialog(final Context context, int res_message, int res_button) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because it cannot be cancelled, the back key and taps outside do not close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.nfc_connect_dialog_layout);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(context.getString(res_message));

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setText(context.getString(res_button));

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                NfcConnectDialog.this.openNfcSettings(context);
            }
        });

        dialog.show();

    }

    private void openNfcSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
        // No new-task flag is added, so context should be an Activity for startActivity to
        // succeed.
        context.startActivity(intent);
    }

}
