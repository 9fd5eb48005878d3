/*
 * Maps DeviceOutput objects onto the sixteen-column "NetioOutput" Realm table. A static block
 * builds the table schema once, and NetioOutputColumnInfo resolves each column name to an index.
 * Each getter and setter of a bound proxy reads or writes its row through those indices held in t,
 * using the state kept in u, and both fields are filled by B1 from the thread's object context.
 * The static copyOrUpdate, insert and insertOrUpdate methods move DeviceOutput objects into the
 * table, finding existing rows by the outputID column. createDetachedCopy goes the other way and
 * fills a plain DeviceOutput from a managed one, while equals, hashCode and toString work on the
 * bound row rather than on Java fields.
 */
package io.realm;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import device.store.DeviceOutput;

/**
 * Realm proxy for {@link DeviceOutput} objects stored in the "NetioOutput" table.
 */
public class NetioOutputRealmProxy extends DeviceOutput
    implements io.realm.internal.RealmObjectProxy, NetioOutputRealmProxyInterface {

  /**
   * Schema of the "NetioOutput" table, built once in the static block below and shared by all
   * instances.
   */
  public static final OsObjectSchemaInfo v;
  /**
   * Column indices for this proxy's row, taken from the object context in B1; every getter and
   * setter reads its column index from here, and it stays null until B1 assigns it.
   */
  public NetioOutputRealmProxy.NetioOutputColumnInfo t;
  /**
   * Per-proxy state whose c, b, d and e are copied from the object context in B1; it stays null
   * until B1 runs, and B1 fills it only once.
   */
  public ProxyState<DeviceOutput> u;

  static {
    // The count 16 matches the sixteen b calls below, one per column, in the same order as the
    // fields f through u of NetioOutputColumnInfo.
    OsObjectSchemaInfo.Builder schemaBuilder = new OsObjectSchemaInfo.Builder("NetioOutput", 16, 0);
    // Only outputID gets true in the second and third flags. The lookups in copyOrUpdate, insert and both insertOrUpdate methods
    // search this column to find an existing row.
    schemaBuilder.b("outputID", RealmFieldType.INTEGER, true, true, true);
    schemaBuilder.b("parentDeviceID", RealmFieldType.INTEGER, false, false, true);
    // The fifth argument is false exactly for the four STRING columns (outputName, groupName,
    // permission, topic); those are the columns whose setters and insertOrUpdate paths handle a
    // null value separately.
    schemaBuilder.b("outputName", RealmFieldType.STRING, false, false, false);
    schemaBuilder.b("outputNumber", RealmFieldType.INTEGER, false, false, true);
    schemaBuilder.b("useThisOutputName", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("positionInRecyclerView", RealmFieldType.INTEGER, false, false, true);
    schemaBuilder.b("groupName", RealmFieldType.STRING, false, false, false);
    schemaBuilder.b("shouldShowGroup", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("cloudCommunicationAvailable", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("premium", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("permission", RealmFieldType.STRING, false, false, false);
    schemaBuilder.b("topic", RealmFieldType.STRING, false, false, false);
    schemaBuilder.b("featureAlarm", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("featureEnergy", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("featureSchedule", RealmFieldType.BOOLEAN, false, false, true);
    schemaBuilder.b("featureLoad", RealmFieldType.BOOLEAN, false, false, true);
    // The finished schema is stored once per class load, before any instance or static method of
    // the class can run.
    v = schemaBuilder.c();
  }

  /**
   * Copies an unmanaged object into the Realm, or updates the existing row with the same primary key.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static DeviceOutput copyOrUpdate(Realm realm, NetioOutputRealmProxy.NetioOutputColumnInfo columnInfo, DeviceOutput object, boolean update, Map<RealmModel, io.realm.internal.RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An object that is already a proxy may need no copying: first the thread of its realm is
    // compared, then its e.c_3.
    if (object instanceof io.realm.internal.RealmObjectProxy) {
      io.realm.internal.RealmObjectProxy cachedRealmObject = (io.realm.internal.RealmObjectProxy) object;
      // When O0().c is null, both checks are skipped and the object is copied like an unmanaged
      // one.
      if (cachedRealmObject.O0().c != null) {
        io.realm.BaseRealm otherRealm = cachedRealmObject.O0().c;
        // Crossing threads is rejected before anything is written, so a failed call leaves the
        // table unchanged.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Matching e.c_3 on both sides means the object is treated as already stored here, so it
        // is returned unchanged and no row is touched.
        if (otherRealm.e.c_3.equals(realm.e.c_3)) {
          return object;
        }
      }
    }
    // The thread-bound object context is fetched once here and reused in the update branch; the
    // copy branch fetches it again.
    io.realm.BaseRealm.RealmObjectContext objectContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
    // A source object met earlier in the same operation maps to its proxy in cache, so repeated
    // references reuse one copy.
    io.realm.internal.RealmObjectProxy cachedProxy = cache.get(object);
    if (cachedProxy != null) {
      return (DeviceOutput) cachedProxy;
    }
    DeviceOutput realmObject = null;
    // canUpdate starts as the caller's update flag and drops to false when no row has this
    // outputID, which sends the object down the copy branch instead.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.l.h(DeviceOutput.class);
      // Looks up the row whose outputID column (columnInfo.f) equals object.f(); -1 means no
      // match.
      long rowIndex = table.b(columnInfo.f, object.f());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        // Fields a to e of the context are set before the proxy is constructed, because B1 reads
        // exactly these fields into the new proxy's t and u.
        try {
          UncheckedRow row = table.k(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          objectContext.a = realm;
          objectContext.b = row;
          objectContext.c = columnInfo;
          objectContext.d = false;
          objectContext.e = excludeFields;
          // The proxy is registered in cache before the builder writes the values below.
          realmObject = new NetioOutputRealmProxy();
          ((Map) cache).put(object, realmObject);
        } finally {
          // objectContext.a() runs in a finally block, so it happens even if construction throws;
          // the copy branch calls it directly.
          objectContext.a();
        }
      }
    }
    // Update branch: all sixteen columns, including outputID, are written from object and
    // committed with l(); the copy branch builds the same values but finishes with k(), which
    // returns the new row.
    if (canUpdate) {
      Table table = realm.l.h(DeviceOutput.class);
      // columnInfo.e comes from maxColumnKey() in NetioOutputColumnInfo; flags passes the caller's
      // import options to the builder.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
      builder.c(columnInfo.f, object.f());
      builder.c(columnInfo.g, object.I0());
      // String columns go through g, integer columns through c and boolean columns through a,
      // matching the schema types.
      builder.g(columnInfo.h, object.a1());
      builder.c(columnInfo.i, object.r0());
      builder.a(columnInfo.j, object.i0());
      builder.c(columnInfo.k, object.t0());
      builder.g(columnInfo.l, object.M());
      builder.a(columnInfo.m, object.q1());
      builder.a(columnInfo.n, object.c());
      builder.a(columnInfo.o, object.Z0());
      builder.g(columnInfo.p, object.o1());
      builder.g(columnInfo.q, object.y0());
      builder.a(columnInfo.r, object.c0());
      builder.a(columnInfo.s, object.g1());
      builder.a(columnInfo.t, object.l1());
      builder.a(columnInfo.u, object.y());
      builder.l();
    } else {
      io.realm.internal.RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (DeviceOutput) cachedCopy;
      } else {
        Table table = realm.l.h(DeviceOutput.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.c(columnInfo.f, object.f());
        builder.c(columnInfo.g, object.I0());
        builder.g(columnInfo.h, object.a1());
        builder.c(columnInfo.i, object.r0());
        builder.a(columnInfo.j, object.i0());
        builder.c(columnInfo.k, object.t0());
        builder.g(columnInfo.l, object.M());
        builder.a(columnInfo.m, object.q1());
        builder.a(columnInfo.n, object.c());
        builder.a(columnInfo.o, object.Z0());
        builder.g(columnInfo.p, object.o1());
        builder.g(columnInfo.q, object.y0());
        builder.a(columnInfo.r, object.c0());
        builder.a(columnInfo.s, object.g1());
        builder.a(columnInfo.t, object.l1());
        builder.a(columnInfo.u, object.y());
        // k() creates the row from the builder's values and returns it; the new proxy is then
        // bound to that row through the context.
        UncheckedRow row = builder.k();
        io.realm.BaseRealm.RealmObjectContext copyContext = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
        RealmSchema realmSchema = realm.l;
        realmSchema.a();
        // Column info for the proxy is looked up from the schema for DeviceOutput here, while the
        // columnInfo parameter only supplied the indices for building the row.
        io.realm.internal.ColumnInfo columnInfoOverride = realmSchema.f_4.a(DeviceOutput.class);
        List<String> excludeFields = Collections.emptyList();
        copyContext.a = realm;
        copyContext.b = row;
        copyContext.c = columnInfoOverride;
        copyContext.d = false;
        copyContext.e = excludeFields;
        realmObject = new NetioOutputRealmProxy();
        copyContext.a();
        ((Map) cache).put(object, realmObject);
      }
    }
    return realmObject;
  }

  /**
   * Inserts the object, failing if a row with the same primary key already exists.
   */
  public static long insert(Realm realm, DeviceOutput object, Map<RealmModel, Long> cache) {
    // A proxy whose realm has the same e.c_3 as this one is not copied; its current row index from
    // O0().b.a() is returned instead.
    if (object instanceof io.realm.internal.RealmObjectProxy) {
      io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
      if (cacheData.O0().c != null && cacheData.O0().c.e.c_3.equals(realm.e.c_3)) {
        return cacheData.O0().b.a();
      }
    }
    // tableNativePtr is read once and passed to each static native setter below.
    Table table = realm.l.h(DeviceOutput.class);
    long tableNativePtr = table.b;
    RealmSchema realmSchema = realm.l;
    realmSchema.a();
    // Column indices come from the realm's schema for DeviceOutput, not from a parameter, so
    // insert needs only the realm and the object.
    NetioOutputRealmProxy.NetioOutputColumnInfo columnInfo = (NetioOutputRealmProxy.NetioOutputColumnInfo) realmSchema.f_4.a(DeviceOutput.class);
    long pkColumnIndex = columnInfo.f;
    Integer primaryKeyValue = object.f();
    // The lookup searches the outputID column for object.f(); any result other than -1 means the
    // key is already taken.
    if ((primaryKeyValue != null ? Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.f()) : -1L) != -1L) {
      // On a duplicate key the method leaves through this branch, before any row is created or
      // cached.
      Table.r(primaryKeyValue);
      throw null;
    }
    // The new row is created with outputID already set, so the setters below never write column f.
    long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.f());
    // The row index is cached under the source object before the columns are filled.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.I0(), false);
    String outputName = object.a1();
    // Null strings are simply skipped: the row is new, so the column keeps what
    // createRowWithPrimaryKey left there.
    if (outputName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, outputName, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.r0(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.i0(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.t0(), false);
    String groupName = object.M();
    if (groupName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, groupName, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.q1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.c(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.Z0(), false);
    String permission = object.o1();
    if (permission != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, permission, false);
    }
    String topic = object.y0();
    if (topic != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, topic, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.c0(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.g1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.l1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.y(), false);
    return rowIndex;
  }

  /**
   * Inserts the object or overwrites the row that has the same primary key.
   */
  public static long insertOrUpdate(Realm realm, DeviceOutput object, Map<RealmModel, Long> cache) {
    // Same early return as insert: an object already stored under this realm's e.c_3 just reports
    // its row index.
    if (object instanceof io.realm.internal.RealmObjectProxy) {
      io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
      if (cacheData.O0().c != null && cacheData.O0().c.e.c_3.equals(realm.e.c_3)) {
        return cacheData.O0().b.a();
      }
    }
    Table table = realm.l.h(DeviceOutput.class);
    long tableNativePtr = table.b;
    RealmSchema realmSchema = realm.l;
    realmSchema.a();
    NetioOutputRealmProxy.NetioOutputColumnInfo columnInfo = (NetioOutputRealmProxy.NetioOutputColumnInfo) realmSchema.f_4.a(DeviceOutput.class);
    long pkColumnIndex = columnInfo.f;
    long foundIndex;
    // Unlike insert, a found row is reused and overwritten instead of being rejected.
    if (Integer.valueOf(object.f()) != null) {
      foundIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.f());
    } else {
      foundIndex = -1L;
    }
    // Example: with an outputID of 7 already in the table, foundIndex is that row and every column
    // below is overwritten; with no match, a new row keyed 7 is created first.
    long rowIndex = foundIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, Integer.valueOf(object.f()))
        : foundIndex;
    // Caching happens before the writes, as in insert.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.I0(), false);
    String outputName = object.a1();
    long outputNameColumn = columnInfo.h;
    if (outputName != null) {
      Table.nativeSetString(tableNativePtr, outputNameColumn, rowIndex, outputName, false);
    } else {
      // Because the row may already exist, null is written explicitly. Skipping it as insert does
      // would leave the old string in place.
      Table.nativeSetNull(tableNativePtr, outputNameColumn, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.r0(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.i0(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.t0(), false);
    String groupName = object.M();
    long groupNameColumn = columnInfo.l;
    if (groupName != null) {
      Table.nativeSetString(tableNativePtr, groupNameColumn, rowIndex, groupName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, groupNameColumn, rowIndex, false);
    }
    Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.q1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.c(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.Z0(), false);
    String permission = object.o1();
    long permissionColumn = columnInfo.p;
    if (permission != null) {
      Table.nativeSetString(tableNativePtr, permissionColumn, rowIndex, permission, false);
    } else {
      Table.nativeSetNull(tableNativePtr, permissionColumn, rowIndex, false);
    }
    String topic = object.y0();
    long topicColumn = columnInfo.q;
    if (topic != null) {
      Table.nativeSetString(tableNativePtr, topicColumn, rowIndex, topic, false);
    } else {
      Table.nativeSetNull(tableNativePtr, topicColumn, rowIndex, false);
    }
    // Boolean and integer columns need no null branch; they are always written, which also
    // replaces old values on a reused row.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.c0(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.g1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.l1(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.y(), false);
    return rowIndex;
  }

  /**
   * Inserts or overwrites every object of the iterator that is not already in the cache.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
    // Table, native pointer and column indices are resolved once for the whole iterator instead of
    // once per object.
    Table table = realm.l.h(DeviceOutput.class);
    long tableNativePtr = table.b;
    RealmSchema realmSchema = realm.l;
    realmSchema.a();
    NetioOutputRealmProxy.NetioOutputColumnInfo columnInfo = (NetioOutputRealmProxy.NetioOutputColumnInfo) realmSchema.f_4.a(DeviceOutput.class);
    long pkColumnIndex = columnInfo.f;
    while (objects.hasNext()) {
      // Each element is cast to DeviceOutput; an element of another model class throws
      // ClassCastException here.
      NetioOutputRealmProxyInterface object = (DeviceOutput) objects.next();
      // Objects already in cache, including ones seen earlier in the same iterator, are skipped,
      // so each source object is written at most once per call.
      if (cache.containsKey(object)) {
        continue;
      }
      if (object instanceof io.realm.internal.RealmObjectProxy) {
        io.realm.internal.RealmObjectProxy cacheData = (io.realm.internal.RealmObjectProxy) object;
        // A proxy from this realm only has its row index recorded; none of its columns are
        // rewritten.
        if (cacheData.O0().c != null && cacheData.O0().c.e.c_3.equals(realm.e.c_3)) {
          ((Map) cache).put(object, cacheData.O0().b.a());
          continue;
        }
      }
      long rowIndex;
      if (Integer.valueOf(object.f()) != null) {
        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.f());
      } else {
        rowIndex = -1L;
      }
      // Lookup and creation follow the single-object overload; if two written elements share
      // outputID 3, both land on the same row and the later element's values remain.
      if (rowIndex == -1L) {
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.f());
      }
      ((Map) cache).put(object, rowIndex);
      // Null strings below are written as null, as in the single-object overload, because the row
      // may be reused.
      Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, object.I0(), false);
      String outputName = object.a1();
      long outputNameColumn = columnInfo.h;
      if (outputName != null) {
        Table.nativeSetString(tableNativePtr, outputNameColumn, rowIndex, outputName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, outputNameColumn, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.r0(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.i0(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.t0(), false);
      String groupName = object.M();
      long groupNameColumn = columnInfo.l;
      if (groupName != null) {
        Table.nativeSetString(tableNativePtr, groupNameColumn, rowIndex, groupName, false);
      } else {
        Table.nativeSetNull(tableNativePtr, groupNameColumn, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.m, rowIndex, object.q1(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.n, rowIndex, object.c(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.o, rowIndex, object.Z0(), false);
      String permission = object.o1();
      long permissionColumn = columnInfo.p;
      if (permission != null) {
        Table.nativeSetString(tableNativePtr, permissionColumn, rowIndex, permission, false);
      } else {
        Table.nativeSetNull(tableNativePtr, permissionColumn, rowIndex, false);
      }
      String topic = object.y0();
      long topicColumn = columnInfo.q;
      if (topic != null) {
        Table.nativeSetString(tableNativePtr, topicColumn, rowIndex, topic, false);
      } else {
        Table.nativeSetNull(tableNativePtr, topicColumn, rowIndex, false);
      }
      Table.nativeSetBoolean(tableNativePtr, columnInfo.r, rowIndex, object.c0(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.s, rowIndex, object.g1(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.t, rowIndex, object.l1(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.u, rowIndex, object.y(), false);
    }
  }

  /**
   * Writes featureSchedule (t.t). When proxyState.a is set, the write goes straight to the row's
   * table with a final true argument, and is dropped if proxyState.d is false; otherwise
   * proxyState.c.a() runs first and the row's own setter is used. The other setters follow this
   * pattern.
   */
  @Override
  public void A(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.t, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.t, value);
  }

  /**
   * Binds this proxy to the realm, row and column info of the current object context.
   */
  @Override
  public void B1() {
    // A second call finds u already set and returns, keeping the first binding.
    if (u != null) {
      return;
    }
    // Reads the fields that copyOrUpdate fills before each new NetioOutputRealmProxy(), so this
    // has to run while that context is still set.
    io.realm.BaseRealm.RealmObjectContext context = (io.realm.BaseRealm.RealmObjectContext) io.realm.BaseRealm.objectContext.get();
    // context.c is cast to this class's column info; a context holding another class's column info
    // fails the cast.
    t = (NetioOutputRealmProxy.NetioOutputColumnInfo) context.c;
    // u is assigned first, then its four fields are copied from the context.
    ProxyState<DeviceOutput> state = new ProxyState<>(this);
    u = state;
    state.c = context.a;
    state.b = context.b;
    state.d = context.d;
    state.e = context.e;
  }

  /**
   * Writes parentDeviceID (t.g) as a long through o and s, the integer counterparts of the boolean
   * m and i calls.
   */
  @Override
  public void E0(int value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().o(t.g, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.s(t.g, value);
  }

  /**
   * Writes groupName (t.l); a null value clears the column through p or g instead of writing a
   * string, the pattern shared by the string setters R, j and w1.
   */
  @Override
  public void F0(String value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      if (value == null) {
        row.e().p(t.l, row.a(), true);
        return;
      }
      row.e().q(t.l, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    if (value == null) {
      this.u.b.g(t.l);
      return;
    }
    this.u.b.b(t.l, value);
  }

  /**
   * Reads parentDeviceID after u.c.a(); the long from the row is cast to int, which keeps only its
   * low 32 bits.
   */
  @Override
  public int I0() {
    u.c.a();
    return (int) u.b.n(t.g);
  }

  /**
   * Writes positionInRecyclerView (t.k).
   */
  @Override
  public void J(int value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().o(t.k, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.s(t.k, value);
  }

  /**
   * Writes featureEnergy (t.s).
   */
  @Override
  public void L(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.s, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.s, value);
  }

  /**
   * Reads groupName (t.l); the result can be null, since F0 stores null for a null value.
   */
  @Override
  public String M() {
    u.c.a();
    return u.b.o(t.l);
  }

  /**
   * Writes shouldShowGroup (t.m).
   */
  @Override
  public void P(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.m, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.m, value);
  }

  /**
   * Writes outputName (t.h), clearing it on null.
   */
  @Override
  public void R(String value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      if (value == null) {
        row.e().p(t.h, row.a(), true);
        return;
      }
      row.e().q(t.h, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    if (value == null) {
      this.u.b.g(t.h);
      return;
    }
    this.u.b.b(t.h, value);
  }

  /**
   * Writes featureAlarm (t.r).
   */
  @Override
  public void S(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.r, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.r, value);
  }

  /**
   * No branch writes value to the row: outputID is fixed by createRowWithPrimaryKey or the builder
   * when the row is made, and this setter either returns or throws.
   */
  @Override
  public void U0(int value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    // the primary key is only ignored while the object is under construction
    if (!proxyState.a) {
      proxyState.c.a();
      throw new RealmException("Primary key field 'outputID' cannot be changed after object was created.");
    }
  }

  /**
   * Writes featureLoad (t.u).
   */
  @Override
  public void W(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.u, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.u, value);
  }

  /**
   * Writes outputNumber (t.i).
   */
  @Override
  public void X(int value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().o(t.i, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.s(t.i, value);
  }

  /**
   * Reads premium (t.o).
   */
  @Override
  public boolean Z0() {
    u.c.a();
    return u.b.k(t.o);
  }

  /**
   * Writes cloudCommunicationAvailable (t.n).
   */
  @Override
  public void a(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.n, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.n, value);
  }

  /**
   * Reads outputName (t.h); null when the column was cleared.
   */
  @Override
  public String a1() {
    u.c.a();
    return u.b.o(t.h);
  }

  /**
   * Reads cloudCommunicationAvailable (t.n).
   */
  @Override
  public boolean c() {
    u.c.a();
    return u.b.k(t.n);
  }

  /**
   * Reads featureAlarm (t.r).
   */
  @Override
  public boolean c0() {
    u.c.a();
    return u.b.k(t.r);
  }

  /**
   * Equality needs the exact class NetioOutputRealmProxy, so an unmanaged DeviceOutput never equals a proxy. Two
   * proxies are equal when e.c_3, table name and row index all match.
   */
  @Override
  public boolean equals(Object other) {
    // Identity skips the three comparisons below.
    if (this == other) {
      return true;
    }
    if (other != null) {
      Class<?> otherClass = other.getClass();
      // Exact class comparison rather than instanceof, so an instance of a subclass is never equal
      // either.
      if (NetioOutputRealmProxy.class == otherClass) {
        NetioOutputRealmProxy that = (NetioOutputRealmProxy) other;
        String path = u.c.e.c_3;
        String otherPath = that.u.c.e.c_3;
        // Two null e.c_3 values count as equal here; a null on one side only does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
          return false;
        }
        String tableName = u.b.e().i();
        String otherTableName = that.u.b.e().i();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
          return false;
        }
        // Same e.c_3 and table but different row index, such as rows 4 and 5, gives false.
        return u.b.a() == that.u.b.a();
      }
    }
    return false;
  }

  /**
   * Reads outputID (t.f), the column every insert path looks rows up by.
   */
  @Override
  public int f() {
    u.c.a();
    return (int) u.b.n(t.f);
  }

  /**
   * Reads featureEnergy (t.s).
   */
  @Override
  public boolean g1() {
    u.c.a();
    return u.b.k(t.s);
  }

  /**
   * Combines the same three values that equals compares, so equal proxies hash alike. Example:
   * null e.c_3 and table name with row index 5 give (527 * 31) * 31 + 5 = 506452.
   */
  @Override
  public int hashCode() {
    ProxyState<DeviceOutput> proxyState = this.u;
    String path = proxyState.c.e.c_3;
    String tableName = proxyState.b.e().i();
    long rowIndex = this.u.b.a();
    // The row index is folded as (rowIndex >>> 32) ^ rowIndex before the int cast, so both halves
    // of the long count; for rowIndex 2^32 + 1 the fold gives 2^32, which casts to 0.
    return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31
        + (int) (rowIndex >>> 32 ^ rowIndex);
  }

  /**
   * Reads useThisOutputName (t.j).
   */
  @Override
  public boolean i0() {
    u.c.a();
    return u.b.k(t.j);
  }

  /**
   * Writes topic (t.q), clearing it on null.
   */
  @Override
  public void j(String value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      if (value == null) {
        row.e().p(t.q, row.a(), true);
        return;
      }
      row.e().q(t.q, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    if (value == null) {
      this.u.b.g(t.q);
      return;
    }
    this.u.b.b(t.q, value);
  }

  /**
   * Reads featureSchedule (t.t).
   */
  @Override
  public boolean l1() {
    u.c.a();
    return u.b.k(t.t);
  }

  /**
   * Reads permission (t.p).
   */
  @Override
  public String o1() {
    u.c.a();
    return u.b.o(t.p);
  }

  /**
   * Reads shouldShowGroup (t.m).
   */
  @Override
  public boolean q1() {
    u.c.a();
    return u.b.k(t.m);
  }

  /**
   * Reads outputNumber (t.i), cast from long to int.
   */
  @Override
  public int r0() {
    u.c.a();
    return (int) u.b.n(t.i);
  }

  /**
   * Writes useThisOutputName (t.j).
   */
  @Override
  public void s1(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.j, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.j, value);
  }

  /**
   * Reads positionInRecyclerView (t.k), cast to int.
   */
  @Override
  public int t0() {
    u.c.a();
    return (int) u.b.n(t.k);
  }

  /**
   * Writes permission (t.p), clearing it on null.
   */
  @Override
  public void w1(String value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      if (value == null) {
        row.e().p(t.p, row.a(), true);
        return;
      }
      row.e().q(t.p, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    if (value == null) {
      this.u.b.g(t.p);
      return;
    }
    this.u.b.b(t.p, value);
  }

  /**
   * Reads featureLoad (t.u).
   */
  @Override
  public boolean y() {
    u.c.a();
    return u.b.k(t.u);
  }

  /**
   * Reads topic (t.q).
   */
  @Override
  public String y0() {
    u.c.a();
    return u.b.o(t.q);
  }

  /**
   * Writes premium (t.o).
   */
  @Override
  public void y1(boolean value) {
    ProxyState<DeviceOutput> proxyState = this.u;
    if (proxyState.a) {
      if (!proxyState.d) {
        return;
      }
      io.realm.internal.Row row = proxyState.b;
      row.e().m(t.o, row.a(), value, true);
      return;
    }
    proxyState.c.a();
    this.u.b.i(t.o, value);
  }

  public NetioOutputRealmProxy() {
    u.b();
  }

  /**
   * Each call makes a new NetioOutputColumnInfo that resolves the sixteen names against the
   * "NetioOutput" entry of schemaInfo.
   */
  public static NetioOutputRealmProxy.NetioOutputColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new NetioOutputRealmProxy.NetioOutputColumnInfo(schemaInfo);
  }

  /**
   * Creates an unmanaged copy of the object, reusing copies already made at a lower depth.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static DeviceOutput createDetachedCopy(DeviceOutput realmObject, int currentDepth, int maxDepth, Map<RealmModel, io.realm.internal.RealmObjectProxy.CacheEntry<RealmModel>> cache) {
    // Beyond maxDepth nothing is copied and null is returned; example: maxDepth 0 with
    // currentDepth 1 gives null.
    if (currentDepth <= maxDepth) {
      // cache maps each managed object to an entry holding the depth at which its copy was made
      // (a) and the copy itself (b).
      io.realm.internal.RealmObjectProxy.CacheEntry cacheData = cache.get(realmObject);
      DeviceOutput unmanagedObject;
      if (cacheData == null) {
        unmanagedObject = new DeviceOutput();
        cache.put(realmObject, new io.realm.internal.RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
      } else {
        // A copy made at this depth or shallower is returned as is. Example: cached at depth 1 and
        // asked at depth 2 returns it; cached at depth 2 and asked at depth 1 refills the same
        // copy and lowers its depth to 1.
        if (currentDepth >= cacheData.a) {
          return (DeviceOutput) cacheData.b;
        }
        unmanagedObject = (DeviceOutput) cacheData.b;
        cacheData.a = currentDepth;
      }
      // These are DeviceOutput's own setters on the new object, not this proxy's, so U0 here is
      // not the primary-key guard above; fields are copied in schema order.
      unmanagedObject.U0(realmObject.f());
      unmanagedObject.E0(realmObject.I0());
      unmanagedObject.R(realmObject.a1());
      unmanagedObject.X(realmObject.r0());
      unmanagedObject.s1(realmObject.i0());
      unmanagedObject.J(realmObject.t0());
      unmanagedObject.F0(realmObject.M());
      unmanagedObject.P(realmObject.q1());
      unmanagedObject.a(realmObject.c());
      unmanagedObject.y1(realmObject.Z0());
      unmanagedObject.w1(realmObject.o1());
      unmanagedObject.j(realmObject.y0());
      unmanagedObject.S(realmObject.c0());
      unmanagedObject.L(realmObject.g1());
      unmanagedObject.A(realmObject.l1());
      unmanagedObject.W(realmObject.y());
      return unmanagedObject;
    }
    return null;
  }

  /**
   * Exposes u; the copy and insert methods reach another proxy's realm and row through this.
   */
  @Override
  public ProxyState<?> O0() {
    return u;
  }

  @Override
  public String toString() {
    // When RealmObject.isValid(this) is false, no getter runs and a fixed text is returned.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Fields are printed in schema order as {name:value} pairs separated by commas inside
    // "NetioOutput = proxy[...]".
    StringBuilder stringBuilder = new StringBuilder("NetioOutput = proxy[");
    stringBuilder.append("{outputID:");
    stringBuilder.append(f());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{parentDeviceID:");
    stringBuilder.append(I0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{outputName:");
    // A null string column is shown as the text null; a non-null getter is called twice, once for
    // the test and once to append.
    stringBuilder.append(a1() != null ? a1() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{outputNumber:");
    stringBuilder.append(r0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{useThisOutputName:");
    stringBuilder.append(i0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{positionInRecyclerView:");
    stringBuilder.append(t0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{groupName:");
    stringBuilder.append(M() != null ? M() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{shouldShowGroup:");
    stringBuilder.append(q1());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{cloudCommunicationAvailable:");
    stringBuilder.append(c());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{premium:");
    stringBuilder.append(Z0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{permission:");
    stringBuilder.append(o1() != null ? o1() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{topic:");
    stringBuilder.append(y0() != null ? y0() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{featureAlarm:");
    stringBuilder.append(c0());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{featureEnergy:");
    stringBuilder.append(g1());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{featureSchedule:");
    stringBuilder.append(l1());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{featureLoad:");
    stringBuilder.append(y());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Column indices of the "NetioOutput" table.
   */
  public static final class NetioOutputColumnInfo extends io.realm.internal.ColumnInfo {
    /**
     * f through u hold the results for the sixteen columns in schema order, outputID to
     * featureLoad, which the accessors use (for example h for outputName); e is filled last from
     * maxColumnKey().
     */
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;
    public long o;
    public long p;
    public long q;
    public long r;
    public long s;
    public long t;
    public long u;
    public long e;

    public NetioOutputColumnInfo(OsSchemaInfo schemaInfo) {
      // 16 matches the number of columns resolved below.
      super(16, true);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NetioOutput");
      // Each column name is passed twice to a(...) together with the table's schema info, and the
      // result is stored in the field the accessors use for that column.
      this.f = a("outputID", "outputID", objectSchemaInfo);
      this.g = a("parentDeviceID", "parentDeviceID", objectSchemaInfo);
      this.h = a("outputName", "outputName", objectSchemaInfo);
      this.i = a("outputNumber", "outputNumber", objectSchemaInfo);
      this.j = a("useThisOutputName", "useThisOutputName", objectSchemaInfo);
      this.k = a("positionInRecyclerView", "positionInRecyclerView", objectSchemaInfo);
      this.l = a("groupName", "groupName", objectSchemaInfo);
      this.m = a("shouldShowGroup", "shouldShowGroup", objectSchemaInfo);
      this.n = a("cloudCommunicationAvailable", "cloudCommunicationAvailable", objectSchemaInfo);
      this.o = a("premium", "premium", objectSchemaInfo);
      this.p = a("permission", "permission", objectSchemaInfo);
      this.q = a("topic", "topic", objectSchemaInfo);
      this.r = a("featureAlarm", "featureAlarm", objectSchemaInfo);
      this.s = a("featureEnergy", "featureEnergy", objectSchemaInfo);
      this.t = a("featureSchedule", "featureSchedule", objectSchemaInfo);
      this.u = a("featureLoad", "featureLoad", objectSchemaInfo);
      // e comes from the table's schema info and is what the OsObjectBuilder instances in copyOrUpdate
      // receive.
      this.e = objectSchemaInfo.maxColumnKey();
    }

    /**
     * Copies all seventeen values, including e, from src to dst; both must be
     * NetioOutputColumnInfo or the casts throw ClassCastException.
     */
    @Override
    public final void copy(io.realm.internal.ColumnInfo rawSrc, io.realm.internal.ColumnInfo rawDst) {
      final NetioOutputRealmProxy.NetioOutputColumnInfo src = (NetioOutputRealmProxy.NetioOutputColumnInfo) rawSrc;
      final NetioOutputRealmProxy.NetioOutputColumnInfo dst = (NetioOutputRealmProxy.NetioOutputColumnInfo) rawDst;
      dst.f = src.f;
      dst.g = src.g;
      dst.h = src.h;
      dst.i = src.i;
      dst.j = src.j;
      dst.k = src.k;
      dst.l = src.l;
      dst.m = src.m;
      dst.n = src.n;
      dst.o = src.o;
      dst.p = src.p;
      dst.q = src.q;
      dst.r = src.r;
      dst.s = src.s;
      dst.t = src.t;
      dst.u = src.u;
      dst.e = src.e;
    }
  }
}
