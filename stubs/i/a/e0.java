// Stand-in for the Realm library class io.realm.RealmMigration.
package i.a;

public interface e0 {
}
