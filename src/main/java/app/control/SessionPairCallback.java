package app.control;

import device.store.Device;

import io.realm.RealmObject;
import io.realm.Realm;

/**
 * Callback that sets path and query on the session together, and only when RealmObject.isValid accepts it. The
 * holder argument is not kept.
 */
public class SessionPairCallback implements Realm.Transaction {

    public final Device session;
    public final String path;
    public final String query;

    public SessionPairCallback(final ClientHolder holder, final Device session_,
                               final String path_, final String query_) {
        this.session = session_;
        this.path = path_;
        this.query = query_;
    }

    @Override
    public void execute(final Realm realm) {

        // If the session was not deleted, set the session path and query
        if (RealmObject.isValid(this.session)) {
            this.session.setPath(this.path);
            this.session.setQuery(this.query);
        }
    }
}
