// Stand-in for the Realm library class io.realm.internal.Property: one column of a table.
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.RealmFieldType;

import java.io.Serializable;

public class Property implements Serializable {
    private static final int NULLABLE = 64;

    public final String name;
    public final RealmFieldType type;
    public final boolean primaryKey;
    public final boolean required;
    /** Class name of the linked table, for OBJECT columns. */
    public final String target;

    public Property(String name, RealmFieldType type, boolean primaryKey, boolean required, String target) {
        this.name = name;
        this.type = type;
        this.primaryKey = primaryKey;
        this.required = required;
        this.target = target;
    }

    public static int convertFromRealmFieldType(RealmFieldType type, boolean required) {
        return type.ordinal() | (required ? 0 : NULLABLE);
    }

    public static long nativeCreatePersistedProperty(String name, int type, boolean isPrimaryKey, boolean isIndexed) {
        // In this stub, isIndexed is ignored and no column gets an index; Realm records the flag
        // on the property.
        return NativeContext.register(new Property(name, RealmFieldType.values()[type & ~NULLABLE], isPrimaryKey, (type & NULLABLE) == 0, null), false);
    }

    public static long nativeCreatePersistedLinkProperty(String name, int type, String targetClassName) {
        return NativeContext.register(new Property(name, RealmFieldType.values()[type & ~NULLABLE], false, false, targetClassName), false);
    }
}
