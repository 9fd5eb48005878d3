// Stand-in for the Realm library class io.realm.internal.TableQuery: equality conditions on a table,
// ANDed; a condition's field may follow links.
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TableQuery {
    public Table table;

    private final List<long[]> paths = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    public TableQuery(NativeContext context, Table table, long nativeQuery) {
        this.table = table;
    }

    public void equalTo(long[] path, Object value) {
        paths.add(path);
        values.add(Table.value(value));
    }

    /** Keys of the matching rows, in insertion order, then sorted by the ordering's sorts. */
    public long[] find(DescriptorOrdering ordering) {
        synchronized (table.f_4) {
            List<Long> keys = new ArrayList<>();
            for (long key : table.rows.keySet()) {
                boolean match = true;
                for (int i = 0; i < paths.size() && match; i++) {
                    match = Objects.equals(table.valueAt(paths.get(i), key), values.get(i));
                }
                if (match) {
                    keys.add(key);
                }
            }
            if (ordering != null) {
                for (QueryDescriptor sort : ordering.sorts) {
                    keys.sort(sort.comparator(table));
                }
            }
            return keys.stream().mapToLong(Long::longValue).toArray();
        }
    }
}
