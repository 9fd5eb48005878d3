package device.store;

import io.realm.Realm;

/**
 * Holds one OutputRecord and passes that same target to realm.D each time a runs.
 */
public final class RealmCallbackAdapter implements Realm.Transaction {

    public final OutputRecord target;

    public RealmCallbackAdapter(OutputRecord target) {
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(target);
    }
}
