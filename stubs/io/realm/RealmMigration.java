// Stand-in for the Realm library class io.realm.RealmMigration.
package io.realm;

public interface RealmMigration {
}
