// Stand-in for the Realm library class io.realm.internal.OsSharedRealm: the store shared by all handles
// of one configuration. It holds the tables, runs write transactions, and keeps the committed data in
// its file (plain Java serialization), from which it is read back on the next start.
package io.realm.internal;

import io.realm.internal.NativeContext;
import io.realm.exceptions.RealmException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class OsSharedRealm {
    public interface MigrationCallback {
        void onMigrationNeeded(OsSharedRealm sharedRealm, long oldVersion, long newVersion);
    }

    public NativeContext context = new NativeContext();
    public final RealmProxyMediator mediator;
    /** Schema version of the stored data; -1 when there was no file yet. */
    public long version = -1;

    final LinkedHashMap<String, Table> tables = new LinkedHashMap<>();
    /** Counts changes, so results know when to evaluate their query again. */
    long changes;

    private final File file;
    private final long handle = NativeContext.register(this, true);
    private final ReentrantLock writeLock = new ReentrantLock();
    private int depth;
    private byte[] committed;

    public OsSharedRealm(File file, RealmProxyMediator mediator) {
        this.file = file;
        this.mediator = mediator;
        if (file.exists()) {
            try (InputStream in = Files.newInputStream(file.toPath())) {
                read(in.readAllBytes());
            } catch (IOException e) {
                throw new RealmException("Could not read " + file + ": " + e);
            }
        }
    }

    public long getNativePtr() {
        return handle;
    }

    public synchronized boolean hasTable(String tableName) {
        return tables.containsKey(tableName.startsWith("class_") ? tableName.substring(6) : tableName);
    }

    public synchronized Table tableOrNull(String className) {
        return tables.get(className);
    }

    public synchronized Table table(String className) {
        Table table = tables.get(className);
        if (table == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist in the Realm.");
        }
        return table;
    }

    public synchronized Table createTable(String className, List<Property> columns) {
        if (!isInTransaction() || tables.containsKey(className)) {
            throw new IllegalStateException("Class '" + className + "' cannot be created here.");
        }
        Table table = new Table(className, columns);
        table.attach(this);
        tables.put(className, table);
        changes++;
        return table;
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    /** Starts a write transaction; one thread at a time, nested calls only count up. */
    public void begin() {
        writeLock.lock();
        if (depth++ == 0) {
            committed = bytes();
        }
    }

    /** Ends a write transaction; the outermost commit writes the data to the file. */
    public void commit() {
        checkInTransaction();
        try {
            if (--depth == 0) {
                byte[] data = bytes();
                File tmp = new File(file.getPath() + ".tmp");
                Files.write(tmp.toPath(), data);
                Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                committed = null;
            }
        } catch (IOException e) {
            throw new RealmException("Could not write " + file + ": " + e);
        } finally {
            writeLock.unlock();
        }
    }

    /** Cancels a write transaction; the outermost cancel restores the data as it was at its start. */
    public void cancel() {
        checkInTransaction();
        try {
            if (--depth == 0) {
                read(committed);
                committed = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Not in a write transaction.");
        }
    }

    private synchronized byte[] bytes() {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
            out.writeLong(version);
            out.writeObject(tables);
        } catch (IOException e) {
            throw new RealmException(e.toString());
        }
        return buffer.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private synchronized void read(byte[] data) {
        Map<String, Table> stored;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            version = in.readLong();
            stored = (Map<String, Table>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RealmException("Unreadable data in " + file + ": " + e);
        }
        tables.keySet().retainAll(stored.keySet());
        for (Table table : stored.values()) {
            Table current = tables.get(table.name);
            if (current != null) {
                current.restore(table);
            } else {
                table.attach(this);
                tables.put(table.name, table);
            }
        }
        changes++;
    }
}
