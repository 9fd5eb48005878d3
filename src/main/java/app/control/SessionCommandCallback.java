package app.control;

import device.store.Device;

import io.realm.RealmObject;
import io.realm.Realm;

/**
 * Callback that stores the given command string on the session, only when RealmObject.isValid accepts it. The
 * context argument is not kept.
 */
public class SessionCommandCallback implements Realm.Transaction {

    public final Device session;
    public final String command;

    public SessionCommandCallback(final ClientContext context, final Device session_,
                                  final String command_) {
        this.session = session_;
        this.command = command_;
    }

    @Override
    public void execute(final Realm realm) {

        // If the session was not deleted, set the session command
        if (RealmObject.isValid(this.session)) {
            this.session.setCommand(this.command);
        }
    }
}
