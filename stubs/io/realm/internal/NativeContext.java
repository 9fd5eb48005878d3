// Stand-in for the Realm library class io.realm.internal.NativeContext; it also maps the long handles
// the code passes around (tables, builders, schemas, orderings) back to the objects they stand for.
package io.realm.internal;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NativeContext {
    private static final Map<Long, Object> HANDLES = new HashMap<>();
    private static long next = 1;

    /** Registers o and returns its handle; a weak handle does not keep o alive. */
    public static synchronized long register(Object o, boolean weak) {
        if (weak && next % 256 == 0) {
            HANDLES.values().removeIf(v -> v instanceof WeakReference && ((WeakReference<?>) v).get() == null);
        }
        HANDLES.put(next, weak ? new WeakReference<>(o) : o);
        return next++;
    }

    public static synchronized Object lookup(long handle) {
        Object o = HANDLES.get(handle);
        if (o instanceof WeakReference) {
            o = ((WeakReference<?>) o).get();
        }
        if (o == null) {
            throw new IllegalStateException("Invalid native handle " + handle);
        }
        return o;
    }

    /** Releases a handle. */
    public static synchronized void release(long handle) {
        HANDLES.remove(handle);
    }
}
