// Stands in for Room's RoomDatabase: the base of the generated database class.
package j.u;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.Executor;

public abstract class f {
    /** Holds migrations; this project has none. */
    public static class c {
        public c() {
        }
    }

    /** How SQLite keeps its journal. */
    public enum b {
        AUTOMATIC,
        TRUNCATE,
        WRITE_AHEAD_LOGGING
    }

    /** Runs queries off the main thread. (Not named b, which would hide the enum b in j.u.f.b.X.) */
    public volatile Executor b_2;

    /** The open helper; every call below goes to its writable database. */
    public volatile j.w.a.c c_3;

    /** Whether queries may run on the main thread. */
    public boolean e;

    /** Whether write-ahead logging is on. */
    public boolean f;

    /** Database callbacks; may be null. */
    public List<Object> g;

    /** Creates the open helper for the configuration. */
    public abstract j.w.a.c f(j.u.a configuration);

    /** Creates the invalidation tracker. */
    public abstract e e();

    /** Throws unless main-thread queries are allowed or the caller is not on the main thread. */
    public void b() {
        if (e) {
            return;
        }
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null && mainLooper.getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread: it may block"
                    + " the UI for a long time. Run the query on a background thread.");
        }
    }

    /** Begins a transaction. */
    public void c() {
        b();
        c_3.b().e.beginTransaction();
    }

    /** Marks the current transaction as successful. */
    public void k() {
        c_3.b().e.setTransactionSuccessful();
    }

    /** Ends the current transaction, committing it only if it was marked successful. */
    public void g() {
        c_3.b().e.endTransaction();
    }

    /** Compiles a statement. */
    public j.w.a.f.f d(String sql) {
        b();
        return new j.w.a.f.f(c_3.b().e.compileStatement(sql));
    }

    /** Runs a query; the signal, when not null, can cancel it. */
    public Cursor j(j.w.a.a query, CancellationSignal signal) {
        b();
        return c_3.b().c(query, signal);
    }
}
