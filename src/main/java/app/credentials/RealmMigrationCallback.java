/*
 * Upgrades the stored Realm schema one version at a time when Realm reports that a migration is
 * needed. The callback wraps the raw shared Realm in a DynamicRealm, takes its RealmSchema, and
 * runs a chain of if blocks. Each block handles one version and increments the local version
 * counter, so a database at version 2 passes through the 2, 3, 4 and 5 blocks in that order.
 * Fields added from version 3 on get initial values from default objects built around the wrapped
 * RealmMigration, which must therefore also implement DefaultsProvider.
 */
package app.credentials;

import device.store.AddedOverCloudDefault;
import device.store.AlarmFeatureDefault;
import device.store.CloudAvailabilityDefault;
import device.store.CloudCommunicationFallback;
import device.store.CloudUidDefault;
import device.store.DefaultsProvider;
import device.store.DeltaWhDefault;
import device.store.EnergyFeatureDefault;
import device.store.GroupNameDefault;
import device.store.LivenessPeriodDefault;
import device.store.LoadFeatureDefault;
import device.store.LocalLongTermDefault;
import device.store.PermissionDefault;
import device.store.PremiumDefault;
import device.store.ScheduleFeatureDefault;
import device.store.SerialNumberDefault;
import device.store.ServerPathDefault;
import device.store.ShouldShowGroupDefault;
import device.store.TopicDefault;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.DynamicRealm;
import io.realm.RealmSchema;
import io.realm.FieldAttribute;
import io.realm.internal.OsSharedRealm;

import java.util.Date;

public class RealmMigrationCallback implements OsSharedRealm.MigrationCallback {
    /**
     * Kept for the lifetime of the callback; onMigrationNeeded uses it only through the
     * DefaultsProvider cast.
     */
    public final RealmMigration migration;

    public RealmMigrationCallback(RealmMigration migration) {
        super();
        this.migration = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm osSharedRealm, long version, long newVersion) {
        RealmMigration realmMigration = migration;
        DynamicRealm dynamicRealm = new DynamicRealm(osSharedRealm);
        // The cast throws ClassCastException unless the RealmMigration given to the constructor
        // also implements DefaultsProvider. Every default object below receives this same
        // provider.
        DefaultsProvider defaultsProvider = (DefaultsProvider) realmMigration;
        FieldAttribute primaryKey = FieldAttribute.PRIMARY_KEY;
        RealmSchema schema = dynamicRealm.l;

        // These are plain ifs, not else-ifs, and each block bumps version, so the next check also
        // matches and the upgrade runs through to the last step. Example: a database at version 3
        // skips the first three blocks, runs 3 to 4 and becomes 4, runs 4 to 5 and becomes 5, then
        // runs 5 to 6.
        if (version == 0) {
            // Changes from version 0 to 1
            RealmObjectSchema deviceSchema = schema.d("NetioDevice");
            // Each block null-checks the RealmObjectSchema before using it, so a missing result
            // skips that class's new fields instead of throwing NullPointerException.
            if (deviceSchema != null) {
                deviceSchema.a("sessionID", String.class);
                deviceSchema.a("netioTypeStaticID", int.class);
                deviceSchema.a("communicationAvailable", boolean.class);
            }
            RealmObjectSchema outputSchema = schema.d("NetioOutput");
            if (outputSchema != null) {
                outputSchema.a("positionInRecyclerView", int.class);
            }
            version++;
        }
        if (version == 1) {
            // Changes from version 1 to 2
            RealmObjectSchema deviceSchema = schema.d("NetioDevice");
            if (deviceSchema != null) {
                deviceSchema.a("hashOldNetio230", String.class);
            }
            version++;
        }
        if (version == 2) {
            // Changes from version 2 to 3
            RealmObjectSchema outputSchema = schema.d("NetioOutput");
            if (outputSchema != null) {
                // GroupNameDefault is the only default that also receives the DynamicRealm; the
                // others get only the DefaultsProvider.
                outputSchema.a("groupName", String.class).g(new GroupNameDefault(defaultsProvider, dynamicRealm));
                outputSchema.a("shouldShowGroup", boolean.class).g(new ShouldShowGroupDefault(defaultsProvider));
            }
            RealmObjectSchema deviceSchema = schema.d("NetioDevice");
            if (deviceSchema != null) {
                deviceSchema.a("serialNumberNetio", String.class).g(new SerialNumberDefault(defaultsProvider));
            }
            version++;
        }
        if (version == 3) {
            // Changes from version 3 to 4
            RealmObjectSchema credentialsSchema = schema.c("NetioCloudCredentials");
            if (credentialsSchema != null) {
                credentialsSchema.a("idCloud", int.class, primaryKey);
                credentialsSchema.a("userIdentificator", String.class);
                credentialsSchema.a("uniqueIdentificator", String.class);
                credentialsSchema.a("communicationToken", String.class);
                credentialsSchema.a("connectionStatus", int.class);
                credentialsSchema.a("dateOfCreation", Date.class);
            }
            RealmObjectSchema deviceSchema = schema.d("NetioDevice");
            if (deviceSchema != null) {
                deviceSchema.a("cloudUid", String.class).g(new CloudUidDefault(defaultsProvider));
                deviceSchema.a("addedOverCloud", boolean.class).g(new AddedOverCloudDefault(defaultsProvider));
                deviceSchema.a("cloudCommunicationAvailable", boolean.class).g(new CloudAvailabilityDefault(defaultsProvider));
                deviceSchema.a("deltaWh", String.class).g(new DeltaWhDefault(defaultsProvider));
                deviceSchema.a("localCommunicationLongTermAvailable", boolean.class).g(new LocalLongTermDefault(defaultsProvider));
                deviceSchema.a("livenessPeriod", int.class).g(new LivenessPeriodDefault(defaultsProvider));
                // The NetioOutput fields in this step are reached only when the NetioDevice schema
                // was found.
                RealmObjectSchema outputSchema = schema.d("NetioOutput");
                outputSchema.a("cloudCommunicationAvailable", boolean.class).g(new CloudCommunicationFallback(defaultsProvider));
                outputSchema.a("premium", boolean.class).g(new PremiumDefault(defaultsProvider));
                outputSchema.a("permission", String.class).g(new PermissionDefault(defaultsProvider));
                outputSchema.a("topic", String.class).g(new TopicDefault(defaultsProvider));
                outputSchema.a("featureAlarm", boolean.class).g(new AlarmFeatureDefault(defaultsProvider));
                outputSchema.a("featureEnergy", boolean.class).g(new EnergyFeatureDefault(defaultsProvider));
                outputSchema.a("featureSchedule", boolean.class).g(new ScheduleFeatureDefault(defaultsProvider));
                outputSchema.a("featureLoad", boolean.class).g(new LoadFeatureDefault(defaultsProvider));
            }
            version++;
        }
        if (version == 4) {
            // Changes from version 4 to 5
            RealmObjectSchema settingsSchema = schema.c("SystemSettings");
            if (settingsSchema != null) {
                // This id is the primary-key column that SystemSettingsRealmProxy reads as an int
                // and refuses to change through setId.
                settingsSchema.a("id", int.class, primaryKey);
                settingsSchema.a("password", String.class);
                settingsSchema.a("immersiveMode", boolean.class);
                settingsSchema.a("simpleControlMode", boolean.class);
                settingsSchema.a("autoStart", boolean.class);
                // ntpServer is stored as a boolean flag, not as a server address.
                settingsSchema.a("ntpServer", boolean.class);
                settingsSchema.a("longTouchforControl", boolean.class);
            }
            version++;
        }
        // This last block does not increment version because no later step follows. A new step
        // would need version++ here before its own if block.
        if (version == 5) {
            // Changes from version 5 to 6
            RealmObjectSchema credentialsSchema = schema.d("NetioCloudCredentials");
            if (credentialsSchema != null) {
                credentialsSchema.a("serverPath", String.class).g(new ServerPathDefault(defaultsProvider));
            }
        }
    }
}
