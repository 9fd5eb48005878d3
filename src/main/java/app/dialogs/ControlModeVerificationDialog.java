/*
 * Prompts for a control-mode password in one of two modes picked by currentPassword: when it is
 * null the entered text becomes a new password, otherwise it must match the stored one. The caller
 * fills the public fields before showing the dialog. The OK handler checks the input, reports
 * through the listener and then calls z0, and onDismiss always reports listener.onDismissed.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cz.melnodor.netio.R;

import androidx.fragment.app.DialogFragment;

public class ControlModeVerificationDialog extends DialogFragment implements TextView.OnEditorActionListener {



	/**
	 * Receives the outcome: onPasswordCreated gets the new text, and onDismissed is called from
	 * onDismiss whether or not a password was checked.
	 */
	public static interface VerificationListener {
		void onPasswordVerified();
		void onPasswordCreated(String password);
		void onDismissed();
	}


	/**
	 * Null selects create mode; a non-null value selects verify mode and is the text the input
	 * must equal.
	 */
	public String currentPassword = null;
	public int titleResId;
	public int descriptionResId;
	public VerificationListener listener;


	@Override
	public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.dialog_simple_control_mode_verification, container);
	}

	@Override
	public void h0(View view, Bundle saved) {
		TextView title = (TextView) view.findViewById(R.id.dialog_title);
		TextView description = (TextView) view.findViewById(R.id.dialog_description);
		TextView error = (TextView) view.findViewById(R.id.dialog_error);
		final EditText edittext = (EditText) view.findViewById(R.id.dialog_edittext_simple_control_mode_verification);
		Button okButton = (Button) view.findViewById(R.id.dialog_ok_button);
		Button cancel = (Button) view.findViewById(R.id.dialog_cancel_button);

		title.setText(D(titleResId));
		description.setText(D(descriptionResId));

		// The button label follows the mode: save when creating, OK when verifying.
		okButton.setText(currentPassword == null ? R.string.action_save : R.string.action_ok);

		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (g0) {
					z0(false, false);
				}
			}
		});


		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (g0) {
					String password = edittext.getText().toString();
					// Clears the previous error so a stale message does not stay after a new
					// attempt.
					edittext.setError(null);
					if (currentPassword == null) {
						// An empty entry is rejected in create mode, and the dialog stays open
						// with an error on the field.
						if (!password.isEmpty()) {
							listener.onPasswordCreated(password);
							z0(false, false);
						} else {
							edittext.setError(D(R.string.error_nevyplnene_pole_new));
						}
					} else {
						// contentEquals compares characters exactly, so case and surrounding
						// spaces count; a mismatch keeps the dialog open.
						if (password.contentEquals(currentPassword)) {
							listener.onPasswordVerified();
							z0(false, false);
						} else {
							edittext.setError(D(R.string.dialog_simple_control_mode_verification_bad_entered_password));
						}
					}
				}
			}
		});
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// listener must be set by this point, because onDismissed is called on every dismissal,
		// including when no password was accepted.
		listener.onDismissed();
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
