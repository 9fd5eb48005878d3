// Stand-in for the Realm library class io.realm.internal.core.DescriptorOrdering: the sorts of a query.
package io.realm.internal.core;

import i.a.d1.h_2;

import java.util.ArrayList;
import java.util.List;

public class DescriptorOrdering {
    public long b = h_2.a(this, true);
    public boolean e;
    public final List<QueryDescriptor> sorts = new ArrayList<>();

    public static void nativeAppendSort(long ordering, QueryDescriptor sort) {
        ((DescriptorOrdering) h_2.b(ordering)).sorts.add(sort);
    }
}
