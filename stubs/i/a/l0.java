// Stand-in for the Realm library class io.realm.internal.fields.FieldDescriptor.SchemaProxy (schema connector).
package i.a;

public class l0 {
    public final k0 a;

    public l0(k0 schema) {
        this.a = schema;
    }
}
