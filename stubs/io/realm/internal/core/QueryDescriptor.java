// Stand-in for the Realm library class io.realm.internal.core.QueryDescriptor: a sort by fields.
package io.realm.internal.core;

import io.realm.SchemaConnector;
import io.realm.Sort;
import io.realm.internal.Table;

import java.util.Comparator;

public class QueryDescriptor {
    private final long[] columns;
    private final boolean[] ascending;

    private QueryDescriptor(long[] columns, boolean[] ascending) {
        this.columns = columns;
        this.ascending = ascending;
    }

    /**
     * proxy is ignored and lengths go unchecked; Realm resolves fields through it and throws
     * IllegalArgumentException when fields and orders differ in count.
     */
    public static QueryDescriptor getInstanceForSort(SchemaConnector proxy, Table table, String[] fields, Sort[] orders) {
        long[] columns = new long[fields.length];
        boolean[] ascending = new boolean[fields.length];
        for (int i = 0; i < fields.length; i++) {
            columns[i] = table.columnKey(fields[i]);
            ascending[i] = orders[i] == Sort.ASCENDING;
        }
        return new QueryDescriptor(columns, ascending);
    }

    /** Compares row keys by the sort fields; null comes first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Comparator<Long> comparator(Table table) {
        return (x, y) -> {
            for (int i = 0; i < columns.length; i++) {
                Comparable a = (Comparable) table.getValue(columns[i], x);
                Comparable b = (Comparable) table.getValue(columns[i], y);
                int c = a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
                if (c != 0) {
                    return ascending[i] ? c : -c;
                }
            }
            return 0;
        };
    }
}
