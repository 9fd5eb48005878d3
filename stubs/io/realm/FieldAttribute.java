// Stand-in for the Realm library class io.realm.FieldAttribute.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
