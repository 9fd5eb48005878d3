package app.netio.ui;

import cz.melnodor.netio.R;

public class CloudConnectedTransaction implements i.a.y.a {

    public final CloudDisconnectListener owner;

    public CloudConnectedTransaction(CloudDisconnectListener owner) {
        this.owner = owner;
    }

    @Override
    public void a(i.a.y realm) {
        // The connected status is set only when i.a.g0.H1 accepts the cloud record. Otherwise
        // nothing changes.
        if (i.a.g0.H1(owner.owner.cloud)) {
            owner.owner.cloud.setConnectionStatus(R.string.cloud_connection_status_connected);
        }
    }
}
