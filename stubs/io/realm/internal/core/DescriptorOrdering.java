// Stand-in for the Realm library class io.realm.internal.core.DescriptorOrdering: the sorts of a query.
package io.realm.internal.core;

import io.realm.internal.NativeContext;

import java.util.ArrayList;
import java.util.List;

public class DescriptorOrdering {
    public long nativePtr = NativeContext.register(this, true);
    public boolean sortDefined;
    public final List<QueryDescriptor> sorts = new ArrayList<>();

    public static void nativeAppendSort(long ordering, QueryDescriptor sort) {
        ((DescriptorOrdering) NativeContext.lookup(ordering)).sorts.add(sort);
    }
}
