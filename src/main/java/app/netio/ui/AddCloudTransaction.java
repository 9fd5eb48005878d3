/*
 * Realm transaction that stores the cloud credentials record, inserting it or overwriting the
 * stored one, and confirms this with a success toast on the parent activity.
 */
package app.netio.ui;

import cz.melnodor.netio.AddNewCloudActivity;
import cz.melnodor.netio.R;

import device.store.NetioCloudCredentials;
import app.messages.ToastHelper;

public class AddCloudTransaction implements io.realm.Realm.Transaction {

    public final AddNewCloudActivity parent;
    public final NetioCloudCredentials item;

    public AddCloudTransaction(AddNewCloudActivity parent, NetioCloudCredentials item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        realm.copyToRealmOrUpdate(item);
        // The toast is raised inside execute, so it appears before the transaction has committed.
        new ToastHelper(parent, parent, false).showSuccess(R.string.toast_new_app_successfully_added_to_cloud);
    }
}
