// Stand-in for the Realm library class io.realm.internal.fields.FieldDescriptor.SchemaProxy (schema connector).
package io.realm;

public class SchemaConnector {
    public final RealmSchema schema;

    public SchemaConnector(RealmSchema schema) {
        this.schema = schema;
    }
}
