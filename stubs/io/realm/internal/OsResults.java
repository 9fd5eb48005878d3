// Stand-in for the Realm library class io.realm.internal.OsResults: the rows a query finds, evaluated
// again after the data changed.
package io.realm.internal;

import io.realm.Sort;
import io.realm.internal.core.DescriptorOrdering;
import io.realm.internal.core.QueryDescriptor;

import java.util.NoSuchElementException;

public class OsResults {
    private final OsSharedRealm sharedRealm;
    private final TableQuery query;
    private final DescriptorOrdering ordering;
    private long[] keys;
    private long evaluatedAt;

    protected OsResults(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        this.sharedRealm = sharedRealm;
        this.query = query;
        this.ordering = ordering;
    }

    public static OsResults createFromQuery(OsSharedRealm sharedRealm, TableQuery query, DescriptorOrdering ordering) {
        return new OsResults(sharedRealm, query, ordering);
    }

    public Table table() {
        return query.table;
    }

    public long[] keys() {
        synchronized (sharedRealm) {
            if (keys == null || evaluatedAt != sharedRealm.changes) {
                keys = query.find(ordering);
                evaluatedAt = sharedRealm.changes;
            }
            return keys;
        }
    }

    /** The same rows, sorted by one more field. */
    public OsResults sort(String field, Sort order) {
        DescriptorOrdering sorted = new DescriptorOrdering();
        sorted.sorts.addAll(ordering.sorts);
        DescriptorOrdering.nativeAppendSort(sorted.nativePtr, QueryDescriptor.getInstanceForSort(null, table(), new String[] {field}, new Sort[] {order}));
        sorted.sortDefined = true;
        return new OsResults(sharedRealm, query, sorted);
    }

    /** Iterates over the rows as they were when the iterator was made. */
    public abstract static class Iterator<T> implements java.util.Iterator<T> {
        private final long[] rowKeys;
        private int position;

        public Iterator(OsResults results) {
            rowKeys = results.keys().clone();
        }

        @Override
        public boolean hasNext() {
            return position < rowKeys.length;
        }

        @Override
        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            return convertRowToObject(rowKeys[position++]);
        }

        protected abstract T convertRowToObject(long rowKey);
    }
}
