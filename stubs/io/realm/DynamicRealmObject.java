// Stand-in for the Realm library class io.realm.DynamicRealmObject: an object read and written by field name.
package io.realm;

import io.realm.internal.Row;
import io.realm.RealmFieldType;

public class DynamicRealmObject extends RealmObject {
    public ProxyState<?> b;

    public DynamicRealmObject(BaseRealm realm, Row row) {
        ProxyState<DynamicRealmObject> state = new ProxyState<>(this);
        state.c = realm;
        state.b = row;
        state.b();
        this.b = state;
    }

    /** set */
    public void K1(String field, Object value) {
        b.c.a();
        Row row = b.b;
        long column = row.q(field);
        if (value == null) {
            row.g(column);
        } else if (value instanceof String) {
            row.b(column, (String) value);
        } else if (value instanceof Boolean) {
            row.i(column, (Boolean) value);
        } else if (value instanceof Number) {
            // Every Number, even a Float or Double, is stored as a long here; the library writes
            // floats and doubles as such.
            row.s(column, ((Number) value).longValue());
        } else if (value instanceof java.util.Date) {
            row.y(column, (java.util.Date) value);
        } else {
            throw new IllegalArgumentException("Value type not supported: " + value.getClass());
        }
    }

    /** checkFieldType */
    public void I1(String field, long column, RealmFieldType expected) {
        RealmFieldType actual = b.b.e().type(column);
        if (actual != expected) {
            throw new IllegalArgumentException(String.format("'%s' field '%s' is not of the expected type '%s'.", actual, field, expected));
        }
    }
}
