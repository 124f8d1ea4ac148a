// Stands in for Room's cursor helpers: z finds a column index or throws.
package j.t;

import android.database.Cursor;

import java.util.Arrays;

public final class a {
    private a() {
    }

    /**
     * Returns the index of the named column. Some SQLite versions report a column under its quoted
     * name, so `name` is tried as well. Throws IllegalArgumentException when neither is present.
     */
    public static int z(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        index = cursor.getColumnIndex("`" + name + "`");
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(cursor.getColumnNames()));
    }
}
