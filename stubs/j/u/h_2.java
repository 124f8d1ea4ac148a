// Stands in for Room's RoomSQLiteQuery: a pooled query with bound arguments.
package j.u;

import android.database.sqlite.SQLiteProgram;

import java.util.Arrays;
import java.util.TreeMap;

public final class h_2 extends j.w.a.a {
    /** Released queries, keyed by capacity. Callers synchronize on it. */
    public static final TreeMap<Integer, h_2> m = new TreeMap<Integer, h_2>();

    /** Most queries the pool keeps; the smallest are dropped beyond it. */
    static final int POOL_LIMIT = 15;

    private static final int UNBOUND = 0;
    private static final int LONG = 1;

    /** How many arguments this query can hold. */
    public final int capacity;

    /** The SQL text. */
    public volatile String e;

    /** How many arguments the current SQL takes. */
    public int l;

    /** Binding kind of each argument, indexed from 1. */
    private final int[] bindingTypes;

    private final long[] longBindings;

    public h_2(int capacity) {
        super(null);
        this.capacity = capacity;
        this.bindingTypes = new int[capacity + 1];
        this.longBindings = new long[capacity + 1];
    }

    @Override
    public String a() {
        return e;
    }

    /** Binds every argument; one never bound is bound as NULL. */
    @Override
    public void b(SQLiteProgram program) {
        for (int index = 1; index <= l; index++) {
            if (bindingTypes[index] == LONG) {
                program.bindLong(index, longBindings[index]);
            } else {
                program.bindNull(index);
            }
        }
    }

    /** Binds a long to the argument at index (from 1). */
    public void e(int index, long value) {
        bindingTypes[index] = LONG;
        longBindings[index] = value;
    }

    /** Puts the query back into the pool with its bindings cleared. */
    public void f() {
        synchronized (m) {
            Arrays.fill(bindingTypes, UNBOUND);
            Arrays.fill(longBindings, 0L);
            e = null;
            l = 0;
            m.put(capacity, this);
            while (m.size() > POOL_LIMIT) {
                m.pollFirstEntry();
            }
        }
    }
}
