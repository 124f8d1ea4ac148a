/*
 * Runs the access_log SQL for AccessLogDao against __db. Each fixed SQL string gets one prepared
 * object made in the constructor, while the delete-by-uid query is built on each call. Writes
 * follow one order: __db.c(), then the statement, then __db.k() on success, and __db.g() in every
 * case. A reused statement object is then released by clearing its flag. Open logs are rows with a
 * negative endTime: insert removes the open row of the same type before adding the new one, and
 * closeOpenLogs later stamps an end time on open rows.
 */
package app.accesslog;

import android.database.Cursor;

import j.u.f;
import j.u.h_2;
import j.u.j_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;

public final class AccessLogDaoImpl implements AccessLogDao {
    public final f __db;

    /**
     * Binds an AccessLog to the five-column INSERT. The uid goes through nullif(?, 0), so a uid of
     * 0 is bound as NULL rather than 0.
     */
    public final j.u.b<AccessLog> __insertionAdapterOfAccessLog;

    public final AccessTypeConverter __accessTypeConverter = new AccessTypeConverter();

    public final j_2 __preparedStmtOfDeleteOpenOfType;

    public final j_2 __preparedStmtOfUpdateEndTimeOnOpenAccess;

    public final j_2 __preparedStmtOfDeleteAll;

    public AccessLogDaoImpl(final f __db) {
        this.__db = __db;
        this.__insertionAdapterOfAccessLog = new j.u.b<AccessLog>(__db) {
            @Override
            public String b() {
                // INSERT OR ABORT makes the statement fail on a constraint conflict rather than
                // replace the existing row.
                return "INSERT OR ABORT INTO `access_log` (`uid`,`packageName`,`startTime`,`type`,`endTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void d(j.w.a.f.f statement, AccessLog value) {
                statement.e.bindLong(1, value.uid);
                if (value.packageName == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, value.packageName);
                }
                statement.e.bindLong(3, value.startTime);
                // The type is stored as its key, camera or audio, which are the strings compared
                // when reading back.
                final String _tmp = __accessTypeConverter.toKey(value.type);
                if (_tmp == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, _tmp);
                }
                statement.e.bindLong(5, value.endTime);
            }
        };
        this.__preparedStmtOfDeleteOpenOfType = new j_2(__db) {
            @Override
            public String b() {
                // Removes only rows of the bound type that are still open (negative endTime);
                // closed history stays.
                return "DELETE FROM access_log WHERE type = ? AND endTime < 0";
            }
        };
        this.__preparedStmtOfUpdateEndTimeOnOpenAccess = new j_2(__db) {
            @Override
            public String b() {
                // Sets the given endTime on every open row of the type; the subquery picks out
                // their uids.
                return "UPDATE access_log SET endTime = ? WHERE uid IN (SELECT uid FROM access_log WHERE endTime<0 AND type = ? ORDER BY uid DESC)";
            }
        };
        this.__preparedStmtOfDeleteAll = new j_2(__db) {
            @Override
            public String b() {
                // WHERE 1 matches every row, so the whole table is cleared.
                return "DELETE FROM access_log WHERE 1";
            }
        };
    }

    // Drops any still-open entry of the same type, then stores the new log, in one transaction.
    @Override
    public void insert(final AccessLog log) {
        // Both steps run between the outer __db.c() and __db.g(), and __db.k() is reached only if
        // neither throws. The delete comes first so that the new log, which may itself be open, is
        // not removed.
        this.__db.c();
        try {
            Intrinsics.checkNotNullParameter(log, "log");
            deleteOpenOfType(log.type);
            insertLog(log);
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    public void insertLog(final AccessLog log) {
        this.__db.b();
        this.__db.c();
        try {
            final j.u.b<AccessLog> _adapter = this.__insertionAdapterOfAccessLog;
            final j.w.a.f.f _stmt = _adapter.a();
            try {
                // If binding or executeInsert throws, the statement is passed to _adapter.c before
                // rethrowing, and __db.k() is skipped.
                _adapter.d(_stmt, log);
                _stmt.f.executeInsert();
            } catch (Throwable error) {
                _adapter.c(_stmt);
                throw error;
            }
            // Release the shared statement so it can be reused.
            if (_stmt == _adapter.c) {
                _adapter.a.set(false);
            }
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    public void deleteOpenOfType(final AccessType accessType) {
        this.__db.b();
        final j.w.a.f.f _stmt = this.__preparedStmtOfDeleteOpenOfType.a();
        // toKey throws on a null type, and each enum key is a non-null literal, so the bindString
        // branch is the one taken.
        final String _tmp = __accessTypeConverter.toKey(accessType);
        if (_tmp == null) {
            _stmt.e.bindNull(1);
        } else {
            _stmt.e.bindString(1, _tmp);
        }
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } catch (Throwable error) {
            this.__db.g();
            this.__preparedStmtOfDeleteOpenOfType.c(_stmt);
            throw error;
        }
        this.__db.g();
        if (_stmt == this.__preparedStmtOfDeleteOpenOfType.c) {
            this.__preparedStmtOfDeleteOpenOfType.a.set(false);
        }
    }

    @Override
    public void deleteByUids(final List<Long> uids) {
        this.__db.b();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM access_log WHERE uid in (");
        // For three uids the SQL ends in uid in (?,?,?). A new statement is compiled on each call
        // because its length varies.
        final int _inputSize = uids.size();
        // One placeholder per uid, separated by commas.
        for (int i = 0; i < _inputSize; i++) {
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final j.w.a.f.f _stmt = this.__db.d(_sql);
        int _argIndex = 1;
        for (Long _item : uids) {
            // A null element binds NULL, which never makes the IN test true, so that element
            // deletes no row.
            if (_item == null) {
                _stmt.e.bindNull(_argIndex);
            } else {
                _stmt.e.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        final j.w.a.f.f _stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } catch (Throwable error) {
            this.__db.g();
            this.__preparedStmtOfDeleteAll.c(_stmt);
            throw error;
        }
        this.__db.g();
        if (_stmt == this.__preparedStmtOfDeleteAll.c) {
            this.__preparedStmtOfDeleteAll.a.set(false);
        }
    }

    @Override
    public void closeOpenLogs(final AccessType type, final long endTime) {
        this.__db.b();
        final j.w.a.f.f _stmt = this.__preparedStmtOfUpdateEndTimeOnOpenAccess.a();
        _stmt.e.bindLong(1, endTime);
        final String _tmp = __accessTypeConverter.toKey(type);
        if (_tmp == null) {
            _stmt.e.bindNull(2);
        } else {
            _stmt.e.bindString(2, _tmp);
        }
        this.__db.c();
        try {
            _stmt.a();
            this.__db.k();
        } finally {
            this.__db.g();
            // Unlike deleteOpenOfType, the flag is cleared inside finally, so it is also cleared
            // on failure.
            if (_stmt == this.__preparedStmtOfUpdateEndTimeOnOpenAccess.c) {
                this.__preparedStmtOfUpdateEndTimeOnOpenAccess.a.set(false);
            }
        }
    }

    @Override
    public List<AccessLog> getLogsStartedBefore(final long startTime) {
        // endTime > 0 leaves out open rows; results come newest start first.
        final String _sql = "SELECT * FROM access_log WHERE endTime > 0 AND startTime < ? ORDER BY startTime DESC";
        final TreeMap<Integer, h_2> _pool = h_2.m;
        h_2 _statement;
        // Reuse a pooled query that has room for one argument, or create a new one.
        acquire: {
            synchronized (_pool) {
                // ceilingEntry(1) takes the smallest pooled entry keyed at 1 or more and removes
                // it under the pool lock. When none exists, a new one is built below.
                final Map.Entry<Integer, h_2> _entry = _pool.ceilingEntry(1);
                if (_entry != null) {
                    _pool.remove(_entry.getKey());
                    _statement = _entry.getValue();
                    _statement.e = _sql;
                    _statement.l = 1;
                    break acquire;
                }
            }
            _statement = new h_2(1);
            _statement.e = _sql;
            _statement.l = 1;
        }
        int _argIndex = 1;
        _statement.e(_argIndex, startTime);
        this.__db.b();
        final Cursor _cursor = this.__db.j(_statement, null);
        try {
            // Column indexes are looked up once by name and reused for every row.
            final int _cursorIndexOfUid = j.t.a.z(_cursor, "uid");
            final int _cursorIndexOfPackageName = j.t.a.z(_cursor, "packageName");
            final int _cursorIndexOfStartTime = j.t.a.z(_cursor, "startTime");
            final int _cursorIndexOfType = j.t.a.z(_cursor, "type");
            final int _cursorIndexOfEndTime = j.t.a.z(_cursor, "endTime");
            final List<AccessLog> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _item;
                _item = _cursor.getLong(_cursorIndexOfUid);
                final String _item_1;
                _item_1 = _cursor.getString(_cursorIndexOfPackageName);
                final long _item_2;
                _item_2 = _cursor.getLong(_cursorIndexOfStartTime);
                final AccessType _item_3;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfType);
                // A NULL type column throws here. Any string other than camera becomes
                // AccessAudio, so unknown keys read back as audio.
                Intrinsics.checkNotNullParameter(_tmp, "accessType");
                _item_3 = Intrinsics.areEqual(_tmp, "camera") ? AccessType.AccessCamera : AccessType.AccessAudio;
                final long _item_4;
                _item_4 = _cursor.getLong(_cursorIndexOfEndTime);
                _result.add(new AccessLog(_item, _item_1, _item_2, _item_3, _item_4));
            }
            return _result;
        } finally {
            // The cursor is closed and _statement.f() is called even if mapping a row throws.
            _cursor.close();
            _statement.f();
        }
    }
}
