// Stand-in for the Realm library class io.realm.Sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
