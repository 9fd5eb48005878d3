// Stand-in for the Realm library class io.realm.RealmObjectSchema.
package io.realm;

import io.realm.FieldAttribute;
import io.realm.RealmFieldType;
import io.realm.internal.Property;
import io.realm.internal.Table;

import java.util.Arrays;
import java.util.Date;

public class RealmObjectSchema {
    public Table c_3;

    private final BaseRealm realm;

    RealmObjectSchema(BaseRealm realm, Table table) {
        this.realm = realm;
        this.c_3 = table;
    }

    public interface Function {
        void apply(DynamicRealmObject object);
    }

    /** addField: a primitive type makes a required field. */
    public RealmObjectSchema a(String field, Class<?> type, FieldAttribute... attributes) {
        RealmFieldType fieldType;
        if (type == String.class) {
            fieldType = RealmFieldType.STRING;
        } else if (type == boolean.class || type == Boolean.class) {
            fieldType = RealmFieldType.BOOLEAN;
        } else if (type == Date.class) {
            fieldType = RealmFieldType.DATE;
        } else if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            fieldType = RealmFieldType.INTEGER;
        } else {
            throw new IllegalArgumentException("Realm doesn't support this field type: " + field + "(" + type + ")");
        }
        // Only PRIMARY_KEY is read from the attributes in this stub, and INDEXED and REQUIRED are
        // ignored, so a boxed type stays nullable; in Realm, REQUIRED makes such a field required.
        boolean primaryKey = Arrays.asList(attributes).contains(FieldAttribute.PRIMARY_KEY);
        c_3.addColumn(new Property(field, fieldType, primaryKey, type.isPrimitive(), null));
        return this;
    }

    /** transform: runs the function on every object of the class. */
    public RealmObjectSchema g(Function function) {
        for (long key : c_3.keys()) {
            function.apply(new DynamicRealmObject(realm, c_3.k(key)));
        }
        return this;
    }
}
