// Stand-in for the Realm library class io.realm.RealmModel.
package i.a;

public interface f0 {
}
