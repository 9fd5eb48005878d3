// Stand-in for the Realm library class io.realm.RealmConfiguration (with its Builder a).
package io.realm;

import android.content.Context;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmProxyMediator;

import java.io.File;

public class RealmConfiguration {
    /** Path of the realm file. */
    public String c_3;

    private final long schemaVersion;
    private final RealmMigration migration;
    private final Realm.Transaction initialData;
    private final RealmProxyMediator mediator;
    private OsSharedRealm sharedRealm;

    RealmConfiguration(Builder builder) {
        c_3 = new File(builder.context.getFilesDir(), "default.realm").getAbsolutePath();
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        initialData = builder.initialDataTransaction;
        // Like the library, the generated mediator is found by name.
        mediator = (RealmProxyMediator) newInstance("io.realm.DefaultRealmModuleMediator", null, null);
    }

    private static Object newInstance(String className, Class<?> parameterType, Object argument) {
        try {
            Class<?> clazz = Class.forName(className);
            return parameterType == null ? clazz.getConstructor().newInstance() : clazz.getConstructor(parameterType).newInstance(argument);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create " + className + ": " + e);
        }
    }

    /**
     * The store of this configuration, opened on first use: read from the file, migrated when the
     * file has an older schema version, tables added for new model classes, and the initial data
     * written when there was no file yet.
     */
    synchronized OsSharedRealm sharedRealm() {
        if (sharedRealm != null) {
            return sharedRealm;
        }
        OsSharedRealm opened = new OsSharedRealm(new File(c_3), mediator);
        boolean created = opened.version < 0;
        opened.begin();
        try {
            if (!created && opened.version < schemaVersion) {
                if (migration == null) {
                    throw new IllegalStateException("Migration is required: schema version " + opened.version + " -> " + schemaVersion);
                }
                // The library's migration callback (which runs the configured migration) sits in the
                // project tree under this name.
                ((OsSharedRealm.MigrationCallback) newInstance("app.credentials.RealmMigrationCallback", RealmMigration.class, migration))
                        .onMigrationNeeded(opened, opened.version, schemaVersion);
            }
            opened.version = schemaVersion;
            for (OsObjectSchemaInfo schema : mediator.getExpectedObjectSchemaInfoMap().values()) {
                if (opened.tableOrNull(schema.className) == null) {
                    opened.createTable(schema.className, schema.properties);
                }
            }
            if (created && initialData != null) {
                Realm realm = new Realm(this, opened);
                initialData.execute(realm);
                realm.close();
            }
            opened.commit();
        } catch (RuntimeException | Error e) {
            if (opened.isInTransaction()) {
                opened.cancel();
            }
            throw e;
        }
        sharedRealm = opened;
        return opened;
    }

    public static class Builder {
        public long schemaVersion;
        public RealmMigration migration;
        public Realm.Transaction initialDataTransaction;

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
