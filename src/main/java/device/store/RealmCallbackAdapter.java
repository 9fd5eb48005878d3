package device.store;

import io.realm.Realm;

/**
 * Holds one SystemSettings and passes that same target to realm.D each time a runs.
 */
public final class RealmCallbackAdapter implements Realm.Transaction {

    public final SystemSettings target;

    public RealmCallbackAdapter(SystemSettings target) {
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(target);
    }
}
