package app;

import android.widget.TextView;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Query shortcuts on a realm and the text of an input view. In each query method the first realm
 * is checked and the second is queried.
 */
public final class Shortcuts {

    /**
     * A new query on the objects of cls.
     */
    public static <E> RealmQuery<E> query(Realm checkedRealm, Realm realm, Class<E> cls) {
        checkedRealm.a();
        return new RealmQuery<>(realm, cls);
    }

    /**
     * The highest value of the field, or null when there are no objects.
     */
    public static Number max(Realm checkedRealm, Realm realm, Class<?> cls, String fieldName) {
        return query(checkedRealm, realm, cls).max(fieldName);
    }

    /**
     * The highest value of the field plus step; there must be objects.
     */
    public static int maxPlus(Realm checkedRealm, Realm realm, Class<?> cls, String fieldName, int step) {
        return max(checkedRealm, realm, cls, fieldName).intValue() + step;
    }

    /**
     * The text of the view.
     */
    public static String textOf(TextView view) {
        return view.getText().toString();
    }
}
