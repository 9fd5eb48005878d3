// Stand-in for the Realm library class io.realm.internal.OsList: a list of values reached by handle.
package io.realm.internal;

import io.realm.internal.NativeContext;

import java.util.ArrayList;
import java.util.List;

public class OsList {
    /**
     * Values live in a Java list, not in native memory as in the library.
     */
    public long nativePtr = NativeContext.register(this, true);

    private final List<Object> values = new ArrayList<>();

    private static OsList of(long handle) {
        return (OsList) NativeContext.lookup(handle);
    }

    public Object getValue(long index) {
        return values.get((int) index);
    }

    public static void nativeAddString(long list, String value) {
        of(list).values.add(value);
    }

    public static void nativeInsertString(long list, long index, String value) {
        of(list).values.add((int) index, value);
    }

    public static void nativeSetString(long list, long index, String value) {
        of(list).values.set((int) index, value);
    }
}
