// Stand-in for the Realm library class io.realm.internal.RealmObjectProxy.
package i.a.d1;

import i.a.f0;
import i.a.x;

public interface n extends f0 {
    void B1();

    x<?> O0();

    /** CacheEntry: a detached copy and the depth it was made at. */
    final class a<E> {
        public int a;
        public E b;

        public a(int depth, E object) {
            this.a = depth;
            this.b = object;
        }
    }
}
