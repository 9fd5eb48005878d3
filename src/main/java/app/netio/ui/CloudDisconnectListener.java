/*
 * Marks the handler's cloud record as disconnected through a Realm write, both when the connection
 * fails and when it drops; CloudConnectedTransaction reaches the same record to mark it connected.
 */
package app.netio.ui;

import cz.melnodor.netio.R;

import app.output.callback.OutputStateListener;

public class CloudDisconnectListener implements OutputStateListener {

    public final CloudSessionHandler owner;

    public CloudDisconnectListener(CloudSessionHandler owner) {
        this.owner = owner;
    }

    public void onConnectionFailed() {
        onDisconnected();
    }

    public void onDisconnected() {
        if (!owner.core.realm.isClosed()) {
            owner.core.getRealm().executeTransaction(new io.realm.Realm.Transaction() {
                @Override
                public void execute(io.realm.Realm realm) {
                    // An invalid record, such as one deleted meanwhile, is left untouched instead
                    // of being written.
                    if (io.realm.RealmObject.isValid(owner.cloud)) {
                        owner.cloud.setConnectionStatus(R.string.cloud_connection_status_disconnected);
                    }
                }
            });
        }
    }
}
