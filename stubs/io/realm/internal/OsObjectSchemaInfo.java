// Stand-in for the Realm library class io.realm.internal.OsObjectSchemaInfo: a class name and its columns.
package io.realm.internal;

import i.a.d1.h_2;
import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    public long b;
    public final String className;
    /** The columns; a column's key is its index here. */
    public final List<Property> properties;

    public OsObjectSchemaInfo(String className, String unused) {
        this(new ArrayList<>(), className);
        this.b = h_2.a(this, false);
    }

    OsObjectSchemaInfo(List<Property> properties, String className) {
        this.className = className;
        this.properties = properties;
    }

    /** The highest column key. */
    public long a() {
        return properties.size() - 1;
    }

    public long columnKey(String name) {
        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).name.equals(name)) {
                return i;
            }
        }
        throw new IllegalStateException("Property '" + className + "." + name + "' does not exist.");
    }

    public static void nativeAddProperties(long schemaHandle, long[] persisted, long[] computed) {
        OsObjectSchemaInfo info = (OsObjectSchemaInfo) h_2.b(schemaHandle);
        for (long property : persisted) {
            info.properties.add((Property) h_2.b(property));
            h_2.c(property);
        }
    }

    public static final class b {
        private final OsObjectSchemaInfo info;

        public b(String className, int persistedCount, int computedCount) {
            info = new OsObjectSchemaInfo(new ArrayList<>(persistedCount), className);
        }

        public b b(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.properties.add(new Property(name, type, isPrimaryKey, isRequired, null));
            return this;
        }

        public b a(String name, RealmFieldType type, String linkedClassName) {
            info.properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo c() {
            return info;
        }
    }
}
