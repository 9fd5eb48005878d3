package app.control;

import device.store.Device;

import io.realm.RealmObject;
import io.realm.Realm;

/**
 * Callback that copies the given path onto the session, only when RealmObject.isValid accepts it. The context
 * argument is not kept.
 */
public class SessionPathCallback implements Realm.Transaction {

    public final Device session;
    public final String path;

    public SessionPathCallback(final ClientContext context, final Device session_,
                               final String path_) {
        this.session = session_;
        this.path = path_;
    }

    @Override
    public void execute(final Realm realm) {

        // If the session was not deleted, set the session path
        if (RealmObject.isValid(this.session)) {
            this.session.setPath(this.path);
        }
    }
}
