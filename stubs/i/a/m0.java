// Stand-in for the Realm library class io.realm.Sort.
package i.a;

public enum m0 {
    ASCENDING, DESCENDING
}
