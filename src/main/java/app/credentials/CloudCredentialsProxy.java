/*
 * Maps the NetioCloudCredentials model onto a seven-column Realm table keyed by the integer
 * idCloud. A static schema description and the nested CredentialsColumnInfo give the column
 * layout, and the instance getters and setters read and write the row held in proxyState, using
 * the column keys held in columnInfo. The static helpers move data the other way: copyOrUpdate
 * turns a plain object into a proxy bound to a new or existing row, insert and the two
 * insertOrUpdate methods write columns straight through native table calls and record row indexes
 * in a caller's cache, and createDetachedCopy builds a plain object from a managed one.
 * copyOrUpdate passes the realm, row and column info to each new proxy through the shared
 * BaseRealm.objectContext, which B1 reads back into proxyState.
 */
package app.credentials;

import device.store.NetioCloudCredentials;
import io.realm.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmSchema;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.NativeContext;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Proxy for NetioCloudCredentials rows in the "NetioCloudCredentials" table. Its getters and setters
 * read and write the row held in proxyState rather than fields of this object.
 */
public class CloudCredentialsProxy extends NetioCloudCredentials
        implements RealmObjectProxy, CloudCredentialsFields {

    /**
     * Built once in the static block below, it names the table and its seven properties; the names
     * must match those looked up in CredentialsColumnInfo and used by the accessors.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        // The 7 equals the number of builder.b calls that follow, so adding a property means
        // raising it and adding a call.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NetioCloudCredentials", 7, 0);
        // The last flag is true only here and for connectionStatus, the two int properties, which
        // no setter or insert path ever writes as null.
        builder.b("idCloud", RealmFieldType.INTEGER, true, true, true);
        builder.b("userIdentificator", RealmFieldType.STRING, false, false, false);
        builder.b("uniqueIdentificator", RealmFieldType.STRING, false, false, false);
        builder.b("communicationToken", RealmFieldType.STRING, false, false, false);
        builder.b("connectionStatus", RealmFieldType.INTEGER, false, false, true);
        builder.b("dateOfCreation", RealmFieldType.DATE, false, false, false);
        builder.b("serverPath", RealmFieldType.STRING, false, false, false);
        // The result is stored in a static final field, so every proxy of this class shares one
        // schema description.
        expectedObjectSchemaInfo = builder.c();
    }

    /**
     * Holds one native column key per property, resolved by name from the live schema; every
     * accessor and static helper indexes rows with these keys rather than fixed positions.
     */
    public static final class CredentialsColumnInfo extends ColumnInfo {

        public long idCloudIndex;

        public long userIdentificatorIndex;

        public long uniqueIdentificatorIndex;

        public long communicationTokenIndex;

        public long connectionStatusIndex;

        public long dateOfCreationIndex;

        public long serverPathIndex;

        /**
         * The largest column key in the table; copyOrUpdate sizes its native builder as this plus
         * one, so if the largest key were 6 the builder gets 7 slots and every key fits.
         */
        public long maxColumnIndex;

        public CredentialsColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 matches the seven column lookups below.
            super(7, true);
            // Looked up by the same table name the static block gave the builder; a mismatch
            // between the two names would leave these lookups pointing at another schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetioCloudCredentials");
            this.idCloudIndex = this.a("idCloud", "idCloud", objectSchemaInfo);
            this.userIdentificatorIndex = this.a("userIdentificator", "userIdentificator", objectSchemaInfo);
            this.uniqueIdentificatorIndex = this.a("uniqueIdentificator", "uniqueIdentificator", objectSchemaInfo);
            this.communicationTokenIndex = this.a("communicationToken", "communicationToken", objectSchemaInfo);
            this.connectionStatusIndex = this.a("connectionStatus", "connectionStatus", objectSchemaInfo);
            this.dateOfCreationIndex = this.a("dateOfCreation", "dateOfCreation", objectSchemaInfo);
            this.serverPathIndex = this.a("serverPath", "serverPath", objectSchemaInfo);
            // Read after the seven lookups, so it reflects the table as the schema describes it.
            this.maxColumnIndex = objectSchemaInfo.maxColumnKey();
        }

        /**
         * Copies all eight values, maxColumnIndex included, so the destination ends up indexing
         * exactly the same columns as the source.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo of another
            // model.
            final CredentialsColumnInfo src = (CredentialsColumnInfo) rawSrc;
            final CredentialsColumnInfo dst = (CredentialsColumnInfo) rawDst;
            dst.idCloudIndex = src.idCloudIndex;
            dst.userIdentificatorIndex = src.userIdentificatorIndex;
            dst.uniqueIdentificatorIndex = src.uniqueIdentificatorIndex;
            dst.communicationTokenIndex = src.communicationTokenIndex;
            dst.connectionStatusIndex = src.connectionStatusIndex;
            dst.dateOfCreationIndex = src.dateOfCreationIndex;
            dst.serverPathIndex = src.serverPathIndex;
            dst.maxColumnIndex = src.maxColumnIndex;
        }
    }
    /**
     * Both fields stay null until B1 fills them; every getter and setter dereferences them, as do
     * hashCode and equals.
     */
    public CredentialsColumnInfo columnInfo;
    public ProxyState<NetioCloudCredentials> proxyState;

    public CloudCredentialsProxy() {
        proxyState.b();
    }

    /**
     * Fills columnInfo and proxyState from the shared object context; copyOrUpdate sets that
     * context just before constructing a proxy, with field a holding the Realm, b the row, c the
     * column info, d false and e an empty list of field names.
     */
    @Override
    public void B1() {
        // An already bound proxy keeps its first binding, so a repeated call cannot move it to
        // another row.
        if (this.proxyState != null) {
            return;
        }
        final io.realm.BaseRealm.RealmObjectContext context = io.realm.BaseRealm.objectContext.get();
        this.columnInfo = (CredentialsColumnInfo) context.c;
        // The context values are copied one to one, so afterwards proxyState.c holds the Realm and
        // proxyState.b the row that the accessors use.
        this.proxyState = new ProxyState<>(this);
        proxyState.c = context.a;
        proxyState.b = context.b;
        proxyState.d = context.d;
        proxyState.e = context.e;
    }

    /**
     * Each getter first makes the call on the Realm in proxyState.c, then reads the column at the
     * key held in columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public int getIdCloud() {
        this.proxyState.c.a();
        // The column is read as a long and narrowed to int, so a stored value outside int range
        // wraps, e.g. 4294967301 (2^32 + 5) comes back as 5.
        return (int) this.proxyState.b.n(this.columnInfo.idCloudIndex);
    }

    /**
     * The key can only be given while proxyState.a is true, and even then nothing is stored here;
     * to use another idCloud, create a new row instead.
     */
    @Override
    public void setIdCloud(int value) {
        if (this.proxyState.a) {
            // Custom RealmObject constructor, do nothing
        } else {
            // The call on the Realm runs before the throw, so it can raise its own exception
            // first.
            proxyState.c.a();
            // Primary Key
            throw new RealmException("Primary key field '" + "idCloud" + "' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String getUserIdentificator() {
        this.proxyState.c.a();
        return this.proxyState.b.o(this.columnInfo.userIdentificatorIndex);
    }

    /**
     * Two write paths: when proxyState.a is true the value goes through the row's table, otherwise
     * straight to the row after the call on the Realm.
     */
    @Override
    public void setUserIdentificator(String value) {
        if (this.proxyState.a) {
            // With d false the value is dropped without error; copyOrUpdate always sets d false,
            // so proxies it builds ignore writes on this path.
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            if (value == null) {
                // A null value goes through p and a non-null one through q, so null is stored
                // explicitly rather than skipped.
                row.e().p(this.columnInfo.userIdentificatorIndex, row.a(), true);
            } else {
                row.e().q(this.columnInfo.userIdentificatorIndex, row.a(), value, true);
            }
        } else {
            this.proxyState.c.a();
            if (value == null) {
                // On the direct path null clears the column through g, and the return keeps b from
                // ever receiving null.
                this.proxyState.b.g(this.columnInfo.userIdentificatorIndex);
                return;
            }
            this.proxyState.b.b(this.columnInfo.userIdentificatorIndex, value);
        }
    }

    /**
     * Same read pattern as getUserIdentificator, against the uniqueIdentificator column.
     */
    @Override
    @SuppressWarnings("cast")
    public String getUniqueIdentificator() {
        this.proxyState.c.a();
        return this.proxyState.b.o(this.columnInfo.uniqueIdentificatorIndex);
    }

    /**
     * Same two-path write as setUserIdentificator, including the silent drop when proxyState.d is
     * false.
     */
    @Override
    public void setUniqueIdentificator(String value) {
        if (this.proxyState.a) {
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            if (value == null) {
                row.e().p(this.columnInfo.uniqueIdentificatorIndex, row.a(), true);
            } else {
                row.e().q(this.columnInfo.uniqueIdentificatorIndex, row.a(), value, true);
            }
        } else {
            this.proxyState.c.a();
            if (value == null) {
                this.proxyState.b.g(this.columnInfo.uniqueIdentificatorIndex);
                return;
            }
            this.proxyState.b.b(this.columnInfo.uniqueIdentificatorIndex, value);
        }
    }

    /**
     * Reads communicationToken the same way; toString prints this value in full.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCommunicationToken() {
        this.proxyState.c.a();
        return this.proxyState.b.o(this.columnInfo.communicationTokenIndex);
    }

    /**
     * Writes communicationToken through the same two paths; null clears the column rather than
     * leaving the old value in place.
     */
    @Override
    public void setCommunicationToken(String value) {
        if (this.proxyState.a) {
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            if (value == null) {
                row.e().p(this.columnInfo.communicationTokenIndex, row.a(), true);
            } else {
                row.e().q(this.columnInfo.communicationTokenIndex, row.a(), value, true);
            }
        } else {
            this.proxyState.c.a();
            if (value == null) {
                this.proxyState.b.g(this.columnInfo.communicationTokenIndex);
                return;
            }
            this.proxyState.b.b(this.columnInfo.communicationTokenIndex, value);
        }
    }

    /**
     * Narrowed from long to int like getIdCloud.
     */
    @Override
    @SuppressWarnings("cast")
    public int getConnectionStatus() {
        this.proxyState.c.a();
        return (int) this.proxyState.b.n(this.columnInfo.connectionStatusIndex);
    }

    /**
     * An int cannot be null, so unlike the String setters there is no null branch; the value is
     * widened to long on both paths.
     */
    @Override
    public void setConnectionStatus(int value) {
        if (this.proxyState.a) {
            // As in the other setters, a false d drops the value without error.
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            row.e().o(this.columnInfo.connectionStatusIndex, row.a(), value, true);
        } else {
            this.proxyState.c.a();
            this.proxyState.b.s(this.columnInfo.connectionStatusIndex, value);
        }
    }

    /**
     * The Date column is tested before it is read, so a stored null yields null instead of calling
     * u.
     */
    @Override
    @SuppressWarnings("cast")
    public Date getDateOfCreation() {
        this.proxyState.c.a();
        // When w reports true for the column, the getter returns null and u is never called.
        if (this.proxyState.b.w(this.columnInfo.dateOfCreationIndex)) {
            return null;
        }
        return this.proxyState.b.u(this.columnInfo.dateOfCreationIndex);
    }

    /**
     * Same two-path write as the String setters, but a non-null Date goes through n on the table
     * path and y on the direct path.
     */
    @Override
    public void setDateOfCreation(Date value) {
        if (this.proxyState.a) {
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            if (value == null) {
                row.e().p(this.columnInfo.dateOfCreationIndex, row.a(), true);
            } else {
                row.e().n(this.columnInfo.dateOfCreationIndex, row.a(), value, true);
            }
        } else {
            this.proxyState.c.a();
            if (value == null) {
                this.proxyState.b.g(this.columnInfo.dateOfCreationIndex);
                return;
            }
            this.proxyState.b.y(this.columnInfo.dateOfCreationIndex, value);
        }
    }

    /**
     * Reads serverPath the same way as the other String getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String getServerPath() {
        this.proxyState.c.a();
        return this.proxyState.b.o(this.columnInfo.serverPathIndex);
    }

    /**
     * Writes serverPath through the same two paths, null clearing the column.
     */
    @Override
    public void setServerPath(String value) {
        if (this.proxyState.a) {
            if (!this.proxyState.d) {
                return ;
            }
            final Row row = this.proxyState.b;
            if (value == null) {
                row.e().p(this.columnInfo.serverPathIndex, row.a(), true);
            } else {
                row.e().q(this.columnInfo.serverPathIndex, row.a(), value, true);
            }
        } else {
            this.proxyState.c.a();
            if (value == null) {
                this.proxyState.b.g(this.columnInfo.serverPathIndex);
                return;
            }
            this.proxyState.b.b(this.columnInfo.serverPathIndex, value);
        }
    }

    /**
     * Returns a fresh instance each call, which repeats all seven name lookups against the given
     * schema.
     */
    public static CredentialsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CredentialsColumnInfo(schemaInfo);
    }

    /**
     * Returns a proxy bound to a row holding the object's values: the object itself when it
     * already belongs to this realm, a cached proxy when the same object was seen earlier in this
     * call graph, an existing row matched by idCloud when update is true, and a new row otherwise.
     */
    public static NetioCloudCredentials copyOrUpdate(Realm realm, CredentialsColumnInfo columnInfo, NetioCloudCredentials object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ImportFlag checkSameValuesFlag = ImportFlag.CHECK_SAME_VALUES_BEFORE_SET;
        // Objects already managed are checked first so they are neither copied across threads nor
        // duplicated within the same realm.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.O0().c != null) {
                final io.realm.BaseRealm otherRealm = objectProxy.O0().c;
                // A proxy from a Realm on another thread is rejected before any row is read or
                // written.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other"
                            + " threads cannot be copied into this Realm instance.");
                }
                // When both realms have the same c_3 the proxy is returned unchanged; a different
                // c_3 falls through and is copied like a plain object.
                if (otherRealm.e.c_3.equals(realm.e.c_3)) {
                    return object;
                }
            }
        }
        final io.realm.BaseRealm.RealmObjectContext objectContext = io.realm.BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it, so an object reached twice
        // is bound to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (NetioCloudCredentials) cachedRealmObject;
        }
        NetioCloudCredentials realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // With update requested, the row is found by the idCloud value; -1 means no such row,
            // and the method falls back to creating one.
            Table table = realm.l.h(NetioCloudCredentials.class);
            long rowIndex = table.b(columnInfo.idCloudIndex, object.getIdCloud());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled just before the constructor runs, and the finally block
                // calls objectContext.a() even when construction throws.
                try {
                    UncheckedRow row = table.k(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    objectContext.a = realm;
                    objectContext.b = row;
                    objectContext.c = columnInfo;
                    objectContext.d = false;
                    objectContext.e = excludeFields;
                    realmObject = new CloudCredentialsProxy();
                    // The proxy is cached before the row is written, so later lookups of the same
                    // object inside this call get it.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Both branches fill a native builder with every column value and then pass it to
        // nativeCreateOrUpdate; this branch passes true, the other false.
        if (canUpdate) {
            // Update the existing row with the values of the given object
            Table table = realm.l.h(NetioCloudCredentials.class);
            long columnCount = columnInfo.maxColumnIndex;
            long sharedRealmPtr = table.f_4.getNativePtr();
            long tablePtr = table.b;
            // The builder has one slot per column key from 0 through maxColumnIndex.
            long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
            // checkSameValues is true only when the caller's flags hold
            // CHECK_SAME_VALUES_BEFORE_SET, and it is passed on to the native write.
            boolean checkSameValues = flags.contains(checkSameValuesFlag);
            long idCloudIndex = columnInfo.idCloudIndex;
            Integer idCloud = object.getIdCloud();
            if (idCloud == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, idCloudIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, idCloudIndex, idCloud.intValue());
            }
            long userIdentificatorIndex = columnInfo.userIdentificatorIndex;
            String userIdentificator = object.getUserIdentificator();
            if (userIdentificator == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, userIdentificatorIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, userIdentificatorIndex, userIdentificator);
            }
            long uniqueIdentificatorIndex = columnInfo.uniqueIdentificatorIndex;
            String uniqueIdentificator = object.getUniqueIdentificator();
            if (uniqueIdentificator == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, uniqueIdentificatorIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, uniqueIdentificatorIndex, uniqueIdentificator);
            }
            long communicationTokenIndex = columnInfo.communicationTokenIndex;
            String communicationToken = object.getCommunicationToken();
            if (communicationToken == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, communicationTokenIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, communicationTokenIndex, communicationToken);
            }
            long connectionStatusIndex = columnInfo.connectionStatusIndex;
            Integer connectionStatus = object.getConnectionStatus();
            if (connectionStatus == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, connectionStatusIndex);
            } else {
                OsObjectBuilder.nativeAddInteger(builderPtr, connectionStatusIndex, connectionStatus.intValue());
            }
            long dateOfCreationIndex = columnInfo.dateOfCreationIndex;
            Date dateOfCreation = object.getDateOfCreation();
            if (dateOfCreation == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, dateOfCreationIndex);
            } else {
                // Dates are stored as milliseconds since the epoch from getTime.
                OsObjectBuilder.nativeAddDate(builderPtr, dateOfCreationIndex, dateOfCreation.getTime());
            }
            long serverPathIndex = columnInfo.serverPathIndex;
            String serverPath = object.getServerPath();
            if (serverPath == null) {
                OsObjectBuilder.nativeAddNull(builderPtr, serverPathIndex);
            } else {
                OsObjectBuilder.nativeAddString(builderPtr, serverPathIndex, serverPath);
            }
            try {
                // The builder is destroyed in the finally block, so its native memory is released
                // even when the write throws.
                OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr, true, checkSameValues);
            } finally {
                OsObjectBuilder.nativeDestroyBuilder(builderPtr);
            }
        } else {
            // Copy the object into a new managed row
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (NetioCloudCredentials) cachedCopy;
            } else {
                Table table = realm.l.h(NetioCloudCredentials.class);
                long columnCount = columnInfo.maxColumnIndex;
                OsSharedRealm sharedRealm = table.f_4;
                long sharedRealmPtr = sharedRealm.getNativePtr();
                long tablePtr = table.b;
                // Sized from maxColumnIndex as in the update branch.
                long builderPtr = OsObjectBuilder.nativeCreateBuilder(columnCount + 1L);
                NativeContext nativeContext = sharedRealm.context;
                flags.contains(checkSameValuesFlag);
                long idCloudIndex = columnInfo.idCloudIndex;
                Integer idCloud = object.getIdCloud();
                if (idCloud == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, idCloudIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, idCloudIndex, idCloud.intValue());
                }
                long userIdentificatorIndex = columnInfo.userIdentificatorIndex;
                String userIdentificator = object.getUserIdentificator();
                if (userIdentificator == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, userIdentificatorIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, userIdentificatorIndex, userIdentificator);
                }
                long uniqueIdentificatorIndex = columnInfo.uniqueIdentificatorIndex;
                String uniqueIdentificator = object.getUniqueIdentificator();
                if (uniqueIdentificator == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, uniqueIdentificatorIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, uniqueIdentificatorIndex, uniqueIdentificator);
                }
                long communicationTokenIndex = columnInfo.communicationTokenIndex;
                String communicationToken = object.getCommunicationToken();
                if (communicationToken == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, communicationTokenIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, communicationTokenIndex, communicationToken);
                }
                long connectionStatusIndex = columnInfo.connectionStatusIndex;
                Integer connectionStatus = object.getConnectionStatus();
                if (connectionStatus == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, connectionStatusIndex);
                } else {
                    OsObjectBuilder.nativeAddInteger(builderPtr, connectionStatusIndex, connectionStatus.intValue());
                }
                long dateOfCreationIndex = columnInfo.dateOfCreationIndex;
                Date dateOfCreation = object.getDateOfCreation();
                if (dateOfCreation == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, dateOfCreationIndex);
                } else {
                    OsObjectBuilder.nativeAddDate(builderPtr, dateOfCreationIndex, dateOfCreation.getTime());
                }
                long serverPathIndex = columnInfo.serverPathIndex;
                String serverPath = object.getServerPath();
                if (serverPath == null) {
                    OsObjectBuilder.nativeAddNull(builderPtr, serverPathIndex);
                } else {
                    OsObjectBuilder.nativeAddString(builderPtr, serverPathIndex, serverPath);
                }
                UncheckedRow row;
                try {
                    // The false arguments select creating a new row and no same-value check; the
                    // returned row pointer is wrapped in an UncheckedRow for the new proxy.
                    long rowPtr = OsObjectBuilder.nativeCreateOrUpdate(sharedRealmPtr, tablePtr, builderPtr,
                            false, false);
                    row = new UncheckedRow(nativeContext, table, rowPtr);
                } finally {
                    // As in the update branch, the builder is destroyed even if creating the row
                    // throws.
                    OsObjectBuilder.nativeDestroyBuilder(builderPtr);
                }
                final io.realm.BaseRealm.RealmObjectContext newObjectContext = io.realm.BaseRealm.objectContext.get();
                RealmSchema realmSchema = realm.l;
                realmSchema.a();
                // Column info for the new proxy comes from the realm's schema rather than the
                // columnInfo argument.
                ColumnInfo newColumnInfo = realmSchema.f_4.a(NetioCloudCredentials.class);
                List<String> excludeFields = Collections.emptyList();
                // The context is set the same way as in the update path, with d false and no
                // excluded fields.
                newObjectContext.a = realm;
                newObjectContext.b = row;
                newObjectContext.c = newColumnInfo;
                newObjectContext.d = false;
                newObjectContext.e = excludeFields;
                realmObject = new CloudCredentialsProxy();
                // objectContext.a() runs right after construction, as the finally block does in
                // the update path.
                newObjectContext.a();
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // In the update path this is the proxy made before the row was rewritten, so it reflects
        // the new values.
        return realmObject;
    }

    /**
     * Writes the object into a new row and returns its row index; an object already managed by a
     * realm with the same c_3 just returns its current index and nothing is written.
     */
    public static long insert(Realm realm, NetioCloudCredentials object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return objectProxy.O0().b.a();
            }
        }
        Table table = realm.l.h(NetioCloudCredentials.class);
        long tablePtr = table.b;
        RealmSchema realmSchema = realm.l;
        realmSchema.a();
        CredentialsColumnInfo columnInfo = (CredentialsColumnInfo) realmSchema.f_4.a(NetioCloudCredentials.class);
        long pkColumnIndex = columnInfo.idCloudIndex;
        Integer primaryKeyValue = object.getIdCloud();
        // The key is looked up first, and a row that already has this idCloud stops the insert
        // before any row is created.
        if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tablePtr, pkColumnIndex, object.getIdCloud()) : -1L) != -1L) {
            // the primary key is already taken
            Table.r(primaryKeyValue);
            throw null;
        }
        // The row is created with its key set, and the key column is not written again below.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdCloud());
        // The cache records the new row index for this object.
        cache.put(object, rowIndex);
        String userIdentificator = object.getUserIdentificator();
        // Only non-null values are written, so a null field leaves the column as the fresh row
        // holds it.
        if (userIdentificator != null) {
            Table.nativeSetString(tablePtr, columnInfo.userIdentificatorIndex, rowIndex, userIdentificator, false);
        }
        String uniqueIdentificator = object.getUniqueIdentificator();
        if (uniqueIdentificator != null) {
            Table.nativeSetString(tablePtr, columnInfo.uniqueIdentificatorIndex, rowIndex, uniqueIdentificator, false);
        }
        String communicationToken = object.getCommunicationToken();
        if (communicationToken != null) {
            Table.nativeSetString(tablePtr, columnInfo.communicationTokenIndex, rowIndex, communicationToken, false);
        }
        // connectionStatus is always written, since an int field cannot be null.
        Table.nativeSetLong(tablePtr, columnInfo.connectionStatusIndex, rowIndex, object.getConnectionStatus(), false);
        Date dateOfCreation = object.getDateOfCreation();
        if (dateOfCreation != null) {
            // Dates are written as epoch milliseconds, matching copyOrUpdate.
            Table.nativeSetTimestamp(tablePtr, columnInfo.dateOfCreationIndex, rowIndex, dateOfCreation.getTime(), false);
        }
        String serverPath = object.getServerPath();
        if (serverPath != null) {
            Table.nativeSetString(tablePtr, columnInfo.serverPathIndex, rowIndex, serverPath, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but a row that already holds this idCloud is reused instead of stopping the
     * insert.
     */
    public static long insertOrUpdate(Realm realm, NetioCloudCredentials object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                return objectProxy.O0().b.a();
            }
        }
        Table table = realm.l.h(NetioCloudCredentials.class);
        long tablePtr = table.b;
        RealmSchema realmSchema = realm.l;
        realmSchema.a();
        CredentialsColumnInfo columnInfo = (CredentialsColumnInfo) realmSchema.f_4.a(NetioCloudCredentials.class);
        long pkColumnIndex = columnInfo.idCloudIndex;
        long foundRowIndex;
        if (Integer.valueOf(object.getIdCloud()) != null) {
            foundRowIndex = Table.nativeFindFirstInt(tablePtr, pkColumnIndex, object.getIdCloud());
        } else {
            foundRowIndex = -1L;
        }
        // A new row is created only when the key lookup found nothing; otherwise the found row is
        // overwritten.
        long rowIndex = foundRowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.getIdCloud()))
                : foundRowIndex;
        cache.put(object, rowIndex);
        String userIdentificator = object.getUserIdentificator();
        long userIdentificatorIndex = columnInfo.userIdentificatorIndex;
        if (userIdentificator != null) {
            Table.nativeSetString(tablePtr, userIdentificatorIndex, rowIndex, userIdentificator, false);
        } else {
            // Null fields are written as explicit nulls so stale values on a reused row are
            // cleared: if the row held a userIdentificator and the object's is null, the column
            // becomes null.
            Table.nativeSetNull(tablePtr, userIdentificatorIndex, rowIndex, false);
        }
        String uniqueIdentificator = object.getUniqueIdentificator();
        long uniqueIdentificatorIndex = columnInfo.uniqueIdentificatorIndex;
        if (uniqueIdentificator != null) {
            Table.nativeSetString(tablePtr, uniqueIdentificatorIndex, rowIndex, uniqueIdentificator, false);
        } else {
            Table.nativeSetNull(tablePtr, uniqueIdentificatorIndex, rowIndex, false);
        }
        String communicationToken = object.getCommunicationToken();
        long communicationTokenIndex = columnInfo.communicationTokenIndex;
        if (communicationToken != null) {
            Table.nativeSetString(tablePtr, communicationTokenIndex, rowIndex, communicationToken, false);
        } else {
            Table.nativeSetNull(tablePtr, communicationTokenIndex, rowIndex, false);
        }
        // connectionStatus is written unconditionally, as in insert.
        Table.nativeSetLong(tablePtr, columnInfo.connectionStatusIndex, rowIndex, object.getConnectionStatus(), false);
        Date dateOfCreation = object.getDateOfCreation();
        long dateOfCreationIndex = columnInfo.dateOfCreationIndex;
        if (dateOfCreation != null) {
            Table.nativeSetTimestamp(tablePtr, dateOfCreationIndex, rowIndex, dateOfCreation.getTime(), false);
        } else {
            // A null dateOfCreation clears the column on a reused row.
            Table.nativeSetNull(tablePtr, dateOfCreationIndex, rowIndex, false);
        }
        String serverPath = object.getServerPath();
        long serverPathIndex = columnInfo.serverPathIndex;
        if (serverPath != null) {
            Table.nativeSetString(tablePtr, serverPathIndex, rowIndex, serverPath, false);
        } else {
            // Same clearing for serverPath.
            Table.nativeSetNull(tablePtr, serverPathIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column info are resolved once, then each object
     * is matched by idCloud and all of its columns rewritten.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.l.h(NetioCloudCredentials.class);
        long tablePtr = table.b;
        RealmSchema realmSchema = realm.l;
        realmSchema.a();
        CredentialsColumnInfo columnInfo = (CredentialsColumnInfo) realmSchema.f_4.a(NetioCloudCredentials.class);
        long pkColumnIndex = columnInfo.idCloudIndex;
        while (objects.hasNext()) {
            // Every element must be a NetioCloudCredentials; any other model fails this cast with
            // ClassCastException.
            NetioCloudCredentials object = (NetioCloudCredentials) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                // An object already managed by a realm with the same c_3 only has its current row
                // index cached; its row is not rewritten.
                if (objectProxy.O0().c != null && objectProxy.O0().c.e.c_3.equals(realm.e.c_3)) {
                    cache.put(object, objectProxy.O0().b.a());
                    continue;
                }
            }
            long rowIndex;
            if (Integer.valueOf(object.getIdCloud()) != null) {
                rowIndex = Table.nativeFindFirstInt(tablePtr, pkColumnIndex, object.getIdCloud());
            } else {
                rowIndex = -1L;
            }
            if (rowIndex == -1L) {
                // Only when no row has the key is a new one created; otherwise the existing row is
                // overwritten below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdCloud());
            }
            cache.put(object, rowIndex);
            String userIdentificator = object.getUserIdentificator();
            if (userIdentificator != null) {
                Table.nativeSetString(tablePtr, columnInfo.userIdentificatorIndex, rowIndex, userIdentificator, false);
            } else {
                // As in the single-object form, nulls are written explicitly so an updated row
                // keeps no stale values.
                Table.nativeSetNull(tablePtr, columnInfo.userIdentificatorIndex, rowIndex, false);
            }
            String uniqueIdentificator = object.getUniqueIdentificator();
            long uniqueIdentificatorIndex = columnInfo.uniqueIdentificatorIndex;
            if (uniqueIdentificator != null) {
                Table.nativeSetString(tablePtr, uniqueIdentificatorIndex, rowIndex, uniqueIdentificator, false);
            } else {
                Table.nativeSetNull(tablePtr, uniqueIdentificatorIndex, rowIndex, false);
            }
            String communicationToken = object.getCommunicationToken();
            long communicationTokenIndex = columnInfo.communicationTokenIndex;
            if (communicationToken != null) {
                Table.nativeSetString(tablePtr, communicationTokenIndex, rowIndex, communicationToken, false);
            } else {
                Table.nativeSetNull(tablePtr, communicationTokenIndex, rowIndex, false);
            }
            // connectionStatus is written for every object without a null check.
            Table.nativeSetLong(tablePtr, columnInfo.connectionStatusIndex, rowIndex, object.getConnectionStatus(), false);
            Date dateOfCreation = object.getDateOfCreation();
            long dateOfCreationIndex = columnInfo.dateOfCreationIndex;
            if (dateOfCreation != null) {
                Table.nativeSetTimestamp(tablePtr, dateOfCreationIndex, rowIndex, dateOfCreation.getTime(), false);
            } else {
                Table.nativeSetNull(tablePtr, dateOfCreationIndex, rowIndex, false);
            }
            String serverPath = object.getServerPath();
            long serverPathIndex = columnInfo.serverPathIndex;
            if (serverPath != null) {
                Table.nativeSetString(tablePtr, serverPathIndex, rowIndex, serverPath, false);
            } else {
                Table.nativeSetNull(tablePtr, serverPathIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged NetioCloudCredentials holding the same values. When currentDepth is beyond
     * maxDepth, the result is null.
     */
    public static NetioCloudCredentials createDetachedCopy(NetioCloudCredentials realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheEntry<RealmModel>> cache) {
        if (currentDepth > maxDepth) {
            return null;
        }
        // The cache maps each managed object to its copy and the depth at which it was made, so a
        // row reached more than once yields a single copy.
        final RealmObjectProxy.CacheEntry cachedObject = cache.get(realmObject);
        final NetioCloudCredentials unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new NetioCloudCredentials();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is; one made deeper is
            // refilled, e.g. a copy cached at depth 3 and reached again at depth 1 gets its fields
            // set again and its depth lowered to 1.
            if (currentDepth >= cachedObject.a) {
                return (NetioCloudCredentials) cachedObject.b;
            }
            unmanagedObject = (NetioCloudCredentials) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // setIdCloud on the plain NetioCloudCredentials stores the key, unlike on a managed proxy
        // where setIdCloud throws.
        unmanagedObject.setIdCloud(realmObject.getIdCloud());
        unmanagedObject.setUserIdentificator(realmObject.getUserIdentificator());
        unmanagedObject.setUniqueIdentificator(realmObject.getUniqueIdentificator());
        unmanagedObject.setCommunicationToken(realmObject.getCommunicationToken());
        unmanagedObject.setConnectionStatus(realmObject.getConnectionStatus());
        unmanagedObject.setDateOfCreation(realmObject.getDateOfCreation());
        unmanagedObject.setServerPath(realmObject.getServerPath());
        return unmanagedObject;
    }

    @Override
    public String toString() {
        // A proxy that fails RealmObject.isValid prints "Invalid object" without touching its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The result reads like NetioCloudCredentials =
        // proxy[{idCloud:5},{userIdentificator:null},...], one braced entry per field, separated
        // by commas.
        StringBuilder stringBuilder = new StringBuilder("NetioCloudCredentials = proxy[");
        stringBuilder.append("{idCloud:");
        stringBuilder.append(getIdCloud());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userIdentificator:");
        // Null Strings print as the text "null"; communicationToken below is printed in full like
        // the other fields.
        stringBuilder.append(getUserIdentificator() != null ? getUserIdentificator() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uniqueIdentificator:");
        stringBuilder.append(getUniqueIdentificator() != null ? getUniqueIdentificator() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{communicationToken:");
        stringBuilder.append(getCommunicationToken() != null ? getCommunicationToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{connectionStatus:");
        stringBuilder.append(getConnectionStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateOfCreation:");
        // The cast to Object gives the conditional the type Object, so append(Object) prints the
        // Date through its toString.
        stringBuilder.append(getDateOfCreation() != null ? (Object) getDateOfCreation() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverPath:");
        stringBuilder.append(getServerPath() != null ? getServerPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The static helpers call this on other proxies to reach their Realm through field c and their
     * row through field b.
     */
    @Override
    public ProxyState<?> O0() {
        return proxyState;
    }

    /**
     * Combines the realm's c_3, the table name and the row index, the same three values equals
     * compares, so equal proxies always hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.c.e.c_3;
        String tableName = proxyState.b.e().i();
        long rowIndex = this.proxyState.b.a();

        // Starts at 17 and multiplies by 31 before adding each part; a null name or table name
        // adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves, so row 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in a realm
     * with the same c_3. The exact-class check means a plain NetioCloudCredentials is never equal to a
     * proxy.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || CloudCredentialsProxy.class != obj.getClass()) return false;
        CloudCredentialsProxy other = (CloudCredentialsProxy)obj;
        // A null c_3 on both sides counts as a match, and so do two null table names below.
        String path = proxyState.c.e.c_3;
        String otherPath = other.proxyState.c.e.c_3;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        String tableName = proxyState.b.e().i();
        String otherTableName = other.proxyState.b.e().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The rows must have the same index; equal indexes in different tables or realms were
        // already rejected above.
        return proxyState.b.a() == other.proxyState.b.a();
    }
}
