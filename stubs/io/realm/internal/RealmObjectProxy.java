// Stand-in for the Realm library class io.realm.internal.RealmObjectProxy.
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.ProxyState;

public interface RealmObjectProxy extends RealmModel {
    void B1();

    ProxyState<?> O0();

    /** CacheEntry: a detached copy and the depth it was made at. */
    final class CacheEntry<E> {
        public int a;
        public E b;

        public CacheEntry(int depth, E object) {
            this.a = depth;
            this.b = object;
        }
    }
}
