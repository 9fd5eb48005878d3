package app.netio.ui;

import cz.melnodor.netio.R;

public class CloudConnectedTransaction implements io.realm.Realm.Transaction {

    public final CloudDisconnectListener owner;

    public CloudConnectedTransaction(CloudDisconnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(io.realm.Realm realm) {
        // The connected status is set only when io.realm.g0.H1 accepts the cloud record. Otherwise
        // nothing changes.
        if (io.realm.RealmObject.H1(owner.owner.cloud)) {
            owner.owner.cloud.setConnectionStatus(R.string.cloud_connection_status_connected);
        }
    }
}
