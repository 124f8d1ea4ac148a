// Stands in for FrameworkSQLiteDatabase: wraps an android.database.sqlite.SQLiteDatabase.
package j.w.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;

public class a implements j.w.a.b {
    private static final String[] NO_ARGS = new String[0];

    public final SQLiteDatabase e;

    public a(SQLiteDatabase database) {
        this.e = database;
    }

    /** Runs the query with its arguments bound. */
    public Cursor b(j.w.a.a query) {
        return c(query, null);
    }

    /** Runs the query with its arguments bound; the signal, when not null, can cancel it. */
    public Cursor c(final j.w.a.a query, CancellationSignal signal) {
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                    SQLiteQuery program) {
                query.b(program);
                return new SQLiteCursor(driver, editTable, program);
            }
        };
        return e.rawQueryWithFactory(factory, query.a(), NO_ARGS, null, signal);
    }
}
