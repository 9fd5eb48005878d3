// Stand-in for the Realm library class io.realm.internal.UncheckedRow: a row of a table, by row key.
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.internal.Row;
import io.realm.RealmFieldType;

import java.util.Date;

public class UncheckedRow implements Row {
    private final Table table;
    private final long key;

    /**
     * The context is not used in this stub, whereas Realm's UncheckedRow registers itself with it
     * so the native row is freed later.
     */
    public UncheckedRow(NativeContext context, Table table, long key) {
        this.table = table;
        this.key = key;
    }

    @Override
    public long a() {
        return key;
    }

    @Override
    public Table e() {
        return table;
    }

    @Override
    public String o(long column) {
        return (String) table.get(column, key, RealmFieldType.STRING);
    }

    @Override
    public long n(long column) {
        Object v = table.get(column, key, RealmFieldType.INTEGER);
        return v == null ? 0 : (Long) v;
    }

    @Override
    public boolean k(long column) {
        return Boolean.TRUE.equals(table.get(column, key, RealmFieldType.BOOLEAN));
    }

    @Override
    public boolean w(long column) {
        return table.get(column, key, null) == null;
    }

    @Override
    public Date u(long column) {
        Object v = table.get(column, key, RealmFieldType.DATE);
        return v == null ? null : new Date((Long) v);
    }

    @Override
    public boolean f(long column) {
        return table.get(column, key, RealmFieldType.OBJECT) == null;
    }

    @Override
    public long l(long column) {
        Object v = table.get(column, key, RealmFieldType.OBJECT);
        return v == null ? Table.NO_MATCH : (Long) v;
    }

    @Override
    public void g(long column) {
        table.set(column, key, null);
    }

    @Override
    public void b(long column, String value) {
        table.set(column, key, value);
    }

    @Override
    public void i(long column, boolean value) {
        table.set(column, key, value);
    }

    @Override
    public void s(long column, long value) {
        table.set(column, key, value);
    }

    @Override
    public void y(long column, Date value) {
        table.set(column, key, value);
    }

    @Override
    public void p(long column, long targetRow) {
        table.set(column, key, targetRow);
    }

    @Override
    public void C(long column) {
        table.set(column, key, null);
    }

    @Override
    public long q(String field) {
        return table.columnKey(field);
    }

    @Override
    public boolean isValid() {
        return table.isValid(key);
    }
}
