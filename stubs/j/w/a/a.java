// Stands in for SimpleSQLiteQuery: a query made of SQL text without arguments.
package j.w.a;

import android.database.sqlite.SQLiteProgram;

public class a {
    private final String sql;

    public a(String sql) {
        this.sql = sql;
    }

    /** The SQL text of the query. */
    public String a() {
        return sql;
    }

    /** Binds the query's arguments to the compiled program; a plain query has none. */
    public void b(SQLiteProgram program) {
    }
}
