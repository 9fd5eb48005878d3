// Stand-in for the Realm library class io.realm.DynamicRealm: a handle that works by class name (migration).
package io.realm;

import io.realm.internal.OsSharedRealm;

public class DynamicRealm extends BaseRealm {
    public DynamicRealm(OsSharedRealm sharedRealm) {
        super(null, sharedRealm);
    }
}
