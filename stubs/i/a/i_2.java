// Stand-in for the Realm library class io.realm.DynamicRealm: a handle that works by class name (migration).
package i.a;

import io.realm.internal.OsSharedRealm;

public class i_2 extends i.a.a {
    public i_2(OsSharedRealm sharedRealm) {
        super(null, sharedRealm);
    }
}
