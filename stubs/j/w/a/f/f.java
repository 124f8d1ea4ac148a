// Stands in for FrameworkSQLiteStatement: wraps an android.database.sqlite.SQLiteStatement.
package j.w.a.f;

import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

public class f {
    /** The statement seen as a program, for binding arguments; the same object as f. */
    public final SQLiteProgram e;

    public final SQLiteStatement f;

    public f(SQLiteStatement statement) {
        this.e = statement;
        this.f = statement;
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public int a() {
        return f.executeUpdateDelete();
    }
}
