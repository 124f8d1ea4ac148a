// Stands in for Room's RoomOpenHelper: creates the schema and checks it whenever the database opens.
package j.u;

import android.database.Cursor;

public class g extends j.w.a.c.a {
    /** Creates and validates the schema of one database version. */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        /** Creates all tables and writes room_master_table. */
        public abstract void a(j.w.a.b db);

        /** Checks the schema on disk against the expected one. */
        public abstract b b(j.w.a.b db);
    }

    /** The result of a schema check; message says what differs when not valid. */
    public static class b {
        public final boolean valid;

        public final String message;

        public b(boolean valid, String message) {
            this.valid = valid;
            this.message = message;
        }
    }

    private final a delegate;

    private final String identityHash;

    private final String legacyHash;

    public g(j.u.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(j.w.a.b db) {
        delegate.a(db);
    }

    @Override
    public void onOpen(j.w.a.b db) {
        j.w.a.f.a database = (j.w.a.f.a) db;
        if (hasMasterTable(database)) {
            String storedHash = readIdentityHash(database);
            if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
                throw new IllegalStateException("The database schema changed without a version change"
                        + " (identity hash " + storedHash + ", expected " + identityHash
                        + "). Increase the version number or clear the app's data.");
            }
        }
        b result = delegate.b(db);
        if (!result.valid) {
            throw new IllegalStateException("Room database schema is invalid: " + result.message);
        }
    }

    @Override
    public void onUpgrade(j.w.a.b db, int oldVersion, int newVersion) {
        throw noMigration(oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(j.w.a.b db, int oldVersion, int newVersion) {
        throw noMigration(oldVersion, newVersion);
    }

    private static IllegalStateException noMigration(int oldVersion, int newVersion) {
        return new IllegalStateException("no migration from " + oldVersion + " to " + newVersion);
    }

    private static boolean hasMasterTable(j.w.a.f.a database) {
        Cursor cursor = database.b(new j.w.a.a(
                "SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'"));
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The stored identity hash, or null when the row is missing. */
    private static String readIdentityHash(j.w.a.f.a database) {
        Cursor cursor = database.b(new j.w.a.a(
                "SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1"));
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
