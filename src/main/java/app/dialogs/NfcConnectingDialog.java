/*
 * Wraps a title-less, non-cancelable Android Dialog built from string resource ids; its only
 * button closes it through dismiss, which also clears NfcUtils.busy.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cz.melnodor.netio.R;

import app.nfc.NfcUtils;

/**
 * Dialog that is shown when trying to connect to device by NFC
 */
public class NfcConnectingDialog {

	public Dialog dialog;

	/**
	 * Clears NfcUtils.busy before closing, and needs show to have run first, since dialog is only
	 * created there.
	 */
	public void dismiss(){
		NfcUtils.busy = false;
		dialog.dismiss();
	}

	public void show(Activity activity, int message, int button){
		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so back presses and outside touches leave it open.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.nfc_connect_dialog_layout);

		TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
		text.setText(activity.getString(message));
		Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
		dialogButton.setText(activity.getString(button));
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		dialog.show();
	}
}
