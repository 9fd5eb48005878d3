/*
 * Handles the OK button of the add-profile dialog that NFCquickWifiConfig opens. When
 * checkNotEmpty accepts the name field, it saves the profile through SaveProfileTransaction on the
 * activity's Realm and shows a success toast; otherwise it shows an error toast.
 */
package cz.melnodor.netio;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import app.messages.ToastHelper;

public class AddProfileClickListener implements DialogInterface.OnClickListener {

    public final NFCquickWifiConfig config;
    public final Context context;
    public final EditText nameInput;

    public AddProfileClickListener(NFCquickWifiConfig config, Context context, EditText nameInput) {
        this.config = config;
        this.context = context;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddNewNFCItem item = new AddNewNFCItem();
        ToastHelper toastHelper = new ToastHelper(this.context,this.config, false);
        if (item.checkNotEmpty(context, nameInput)) {
            // executeTransaction runs synchronously, so the success toast only follows a completed
            // write. The transaction reads every form field back through this listener.
            config.realm.executeTransaction(new SaveProfileTransaction(this));

            toastHelper.showSuccess(R.string.snackbar_messgae_profile_added);
            dialog.dismiss();
        } else {
            toastHelper.showError(R.string.profile_not_added_cause_no_profile_name);
        }
    }
}
