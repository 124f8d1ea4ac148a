// Stands in for Room's TableInfo: a table's columns, foreign keys and indices, for schema checks.
package j.u.l;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class c {
    public final String name;

    public final Map<String, a> columns;

    public final Set<b> foreignKeys;

    /** Null when the indices could not be read; then they are left out of equals. */
    public final Set<d> indices;

    public c(String name, Map<String, a> columns, Set<b> foreignKeys, Set<d> indices) {
        this.name = name;
        this.columns = Collections.unmodifiableMap(columns);
        this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
        this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof c)) {
            return false;
        }
        c that = (c) other;
        if (!Objects.equals(name, that.name)
                || !Objects.equals(columns, that.columns)
                || !Objects.equals(foreignKeys, that.foreignKeys)) {
            return false;
        }
        if (indices == null || that.indices == null) {
            return true;
        }
        return indices.equals(that.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
                + ", indices=" + indices + "}";
    }

    /**
     * Reads all rows (columns id, seq, from, to) of a PRAGMA foreign_key_list cursor, sorted by id
     * and then seq.
     */
    public static List<c_2> a(Cursor cursor) {
        List<c_2> result = new ArrayList<c_2>();
        if (cursor.getCount() == 0) {
            return result;
        }
        int idIndex = j.t.a.z(cursor, "id");
        int seqIndex = j.t.a.z(cursor, "seq");
        int fromIndex = j.t.a.z(cursor, "from");
        int toIndex = j.t.a.z(cursor, "to");
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            result.add(new c_2(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /** Reads an index through PRAGMA index_xinfo; null when it cannot be read. */
    public static d b(j.w.a.f.a database, String indexName, boolean unique) {
        Cursor cursor = database.b(new j.w.a.a("PRAGMA index_xinfo(`" + indexName + "`)"));
        try {
            int seqnoIndex = cursor.getColumnIndex("seqno");
            int cidIndex = cursor.getColumnIndex("cid");
            int nameIndex = cursor.getColumnIndex("name");
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1) {
                return null;
            }
            TreeMap<Integer, String> columnsBySeqno = new TreeMap<Integer, String>();
            while (cursor.moveToNext()) {
                // A negative cid is the rowid or an expression, not a table column.
                if (cursor.getInt(cidIndex) < 0) {
                    continue;
                }
                columnsBySeqno.put(cursor.getInt(seqnoIndex), cursor.getString(nameIndex));
            }
            return new d(indexName, unique, new ArrayList<String>(columnsBySeqno.values()));
        } finally {
            cursor.close();
        }
    }

    /** A column. createdFrom tells where the description came from (1 entity, 2 database). */
    public static class a {
        public final String name;

        public final String type;

        /** The SQLite type affinity derived from type. */
        public final String affinity;

        public final boolean notNull;

        /** Position in the primary key, from 1; 0 when not part of it. */
        public final int primaryKeyPosition;

        public final String defaultValue;

        public final int createdFrom;

        public a(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue,
                int createdFrom) {
            this.name = name;
            this.type = type;
            this.affinity = affinityOf(type);
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        /** SQLite's rules for the affinity of a declared column type. */
        static String affinityOf(String type) {
            if (type == null) {
                return "BLOB";
            }
            String upper = type.toUpperCase(Locale.US);
            if (upper.contains("INT")) {
                return "INTEGER";
            }
            if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
                return "TEXT";
            }
            if (upper.contains("BLOB") || upper.trim().isEmpty()) {
                return "BLOB";
            }
            if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
                return "REAL";
            }
            return "NUMERIC";
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof a)) {
                return false;
            }
            a that = (a) other;
            // Default values are always compared here, with plain equality. Room's
            // TableInfo.Column compares them only in set createdFrom cases, so an entity column
            // with no default matches a database column with default "0" in Room but not in this
            // stub. The hashCode below also includes defaultValue, which Room's leaves out.
            return Objects.equals(name, that.name)
                    && notNull == that.notNull
                    && primaryKeyPosition == that.primaryKeyPosition
                    && affinity.equals(that.affinity)
                    && Objects.equals(defaultValue, that.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, notNull, primaryKeyPosition, affinity, defaultValue);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
                    + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition
                    + ", defaultValue='" + defaultValue + "'}";
        }
    }

    /** A foreign key. */
    public static class b {
        public final String referenceTable;

        public final String onDelete;

        public final String onUpdate;

        public final List<String> columnNames;

        public final List<String> referenceColumnNames;

        public b(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = Collections.unmodifiableList(columnNames);
            this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof b)) {
                return false;
            }
            b that = (b) other;
            return Objects.equals(referenceTable, that.referenceTable)
                    && Objects.equals(onDelete, that.onDelete)
                    && Objects.equals(onUpdate, that.onUpdate)
                    && columnNames.equals(that.columnNames)
                    && referenceColumnNames.equals(that.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete
                    + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames
                    + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    /** One row of PRAGMA foreign_key_list: key id e, sequence f, column g referencing column h. */
    public static class c_2 implements Comparable<c_2> {
        public final int e;

        public final int f;

        public final String g;

        public final String h;

        public c_2(int id, int sequence, String from, String to) {
            this.e = id;
            this.f = sequence;
            this.g = from;
            this.h = to;
        }

        @Override
        public int compareTo(c_2 other) {
            int byId = Integer.compare(e, other.e);
            return byId != 0 ? byId : Integer.compare(f, other.f);
        }
    }

    /** An index. */
    public static class d {
        public final String name;

        public final boolean unique;

        public final List<String> columns;

        public d(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = Collections.unmodifiableList(columns);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof d)) {
                return false;
            }
            d that = (d) other;
            // Names must be equal here; Room's TableInfo.Index counts any two names that both
            // start with its default prefix "index_" as equal.
            return unique == that.unique && Objects.equals(name, that.name) && columns.equals(that.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}
