// Stand-in for the Realm library class io.realm.RealmFieldType.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DATE, OBJECT
}
