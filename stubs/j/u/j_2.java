// Stands in for Room's SharedSQLiteStatement: one compiled statement shared by callers in turn.
package j.u;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class j_2 {
    /** Set while the cached statement c is handed out. */
    public final AtomicBoolean a = new AtomicBoolean(false);

    /** The cached statement, compiled on first use. */
    public volatile j.w.a.f.f c;

    private final f database;

    public j_2(f database) {
        this.database = database;
    }

    /** The statement's SQL. */
    public abstract String b();

    /**
     * Acquires a statement: the cached one when it is free, otherwise a freshly compiled one that is
     * not cached.
     */
    public j.w.a.f.f a() {
        database.b();
        if (a.compareAndSet(false, true)) {
            j.w.a.f.f cached = c;
            if (cached == null) {
                try {
                    cached = database.d(b());
                } catch (RuntimeException | Error error) {
                    a.set(false);
                    throw error;
                }
                c = cached;
            }
            return cached;
        }
        return database.d(b());
    }

    /** Releases a statement from a(); frees the cache when it is the cached one. */
    public void c(j.w.a.f.f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}
