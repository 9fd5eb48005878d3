/*
 * RealmMigration built from an Android Context; each default function here takes one as its
 * constructor argument.
 */
package device.store;

import android.content.Context;

import io.realm.RealmMigration;

public class DefaultsProvider implements RealmMigration {
    public DefaultsProvider(Context context) {
    }
}
