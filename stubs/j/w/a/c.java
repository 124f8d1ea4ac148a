// Stands in for SupportSQLiteOpenHelper with its Callback (a), Configuration (b) and Factory (c_2).
package j.w.a;

import android.content.Context;

public interface c {
    /** Turns write-ahead logging on or off for the database. */
    void a(boolean writeAheadLoggingEnabled);

    /** Opens (creating or upgrading when needed) and returns the writable database. */
    j.w.a.f.a b();

    /** Hooks called while the database is opened. */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public void onConfigure(j.w.a.b db) {
        }

        public abstract void onCreate(j.w.a.b db);

        public abstract void onUpgrade(j.w.a.b db, int oldVersion, int newVersion);

        public void onDowngrade(j.w.a.b db, int oldVersion, int newVersion) {
            throw new IllegalStateException("Cannot downgrade database from version " + oldVersion
                    + " to " + newVersion);
        }

        public void onOpen(j.w.a.b db) {
        }
    }

    /** What an open helper is built from. A null name means an in-memory database. */
    class b {
        public final Context context;
        public final String name;
        public final a callback;

        public b(Context context, String name, a callback) {
            if (callback == null) {
                throw new IllegalArgumentException("Must set a callback to create the configuration.");
            }
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    /** Builds open helpers. (Java does not allow a member type named c inside c, hence c_2.) */
    interface c_2 {
        c a(b configuration);
    }
}
