// Stand-in for the Realm library class io.realm.internal.OsObjectSchemaInfo: a class name and its columns.
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

public class OsObjectSchemaInfo {
    public long nativePtr;
    public final String className;
    /** The columns; a column's key is its index here. */
    public final List<Property> properties;

    public OsObjectSchemaInfo(String className, String unused) {
        this(new ArrayList<>(), className);
        this.nativePtr = NativeContext.register(this, false);
    }

    OsObjectSchemaInfo(List<Property> properties, String className) {
        this.className = className;
        this.properties = properties;
    }

    /** The highest column key. */
    public long maxColumnKey() {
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
        OsObjectSchemaInfo info = (OsObjectSchemaInfo) NativeContext.lookup(schemaHandle);
        // Only the persisted handles are read in this stub, and the computed array is ignored;
        // Realm adds both kinds of property to the schema.
        for (long property : persisted) {
            info.properties.add((Property) NativeContext.lookup(property));
            NativeContext.release(property);
        }
    }

    public static final class Builder {
        private final OsObjectSchemaInfo info;

        public Builder(String className, int persistedCount, int computedCount) {
            info = new OsObjectSchemaInfo(new ArrayList<>(persistedCount), className);
        }

        /**
         * In this stub, isIndexed is ignored and nothing is indexed; Realm keeps the index flag on
         * the property.
         */
        public Builder b(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            info.properties.add(new Property(name, type, isPrimaryKey, isRequired, null));
            return this;
        }

        public Builder a(String name, RealmFieldType type, String linkedClassName) {
            info.properties.add(new Property(name, type, false, false, linkedClassName));
            return this;
        }

        public OsObjectSchemaInfo c() {
            return info;
        }
    }
}
