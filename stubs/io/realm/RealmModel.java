// Stand-in for the Realm library class io.realm.RealmModel.
package io.realm;

public interface RealmModel {
}
