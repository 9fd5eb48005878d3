package app.netio.ui;

import cz.melnodor.netio.R;

public class CloudConnectedTransaction implements io.realm.Realm.Transaction {

    public final CloudDisconnectListener owner;

    public CloudConnectedTransaction(CloudDisconnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // The connected status is set only when RealmObject.isValid accepts the cloud record. Otherwise
        // nothing changes.
        if (io.realm.RealmObject.isValid(owner.owner.cloud)) {
            owner.owner.cloud.setConnectionStatus(R.string.cloud_connection_status_connected);
        }
    }
}
