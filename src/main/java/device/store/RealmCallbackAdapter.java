package device.store;

import i.a.y;

/**
 * Holds one OutputRecord and passes that same target to realm.D each time a runs.
 */
public final class RealmCallbackAdapter implements y.a {

    public final OutputRecord target;

    public RealmCallbackAdapter(OutputRecord target) {
        this.target = target;
    }

    @Override
    public void a(y realm) {
        realm.D(target);
    }
}
