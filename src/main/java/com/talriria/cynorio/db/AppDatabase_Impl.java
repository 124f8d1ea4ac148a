package com.talriria.cynorio.db;

import android.content.Context;
import android.database.Cursor;

import app.accesslog.AccessLogDao;
import app.accesslog.AccessLogDaoImpl;

import j.u.e;
import j.u.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that a DAO published inside the synchronized block in accessLogDao is seen fully
   * built by threads that read it without the lock.
   */
  public volatile AccessLogDao _accessLogDao;

  /**
   * Builds the open helper from the configuration: an anonymous callback whose first method
   * creates tables and whose second validates them is wrapped in g with two hash strings, then
   * handed with the context and database name to the configuration's factory.
   */
  @Override
  public j.w.a.c f(j.u.a configuration) {
    final g _openCallback = new g(configuration, new g.a(1) {
      // Runs on the raw database held in field e; IF NOT EXISTS makes each CREATE harmless when
      // the table is already there.
      @Override
      public void a(j.w.a.b _db) {
        ((j.w.a.f.a) _db).e.execSQL("CREATE TABLE IF NOT EXISTS `access_log` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `packageName` TEXT NOT NULL, `startTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `endTime` INTEGER NOT NULL)");
        final j.w.a.f.a _database = (j.w.a.f.a) _db;
        _database.e.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, overwriting any
        // earlier hash rather than adding a second row.
        _database.e.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '82472cce3ff8f8910d03dd05b6658003')");
      }

      // Validates the on-disk access_log against the expected shape and returns a result holding
      // true and null on a match, or false and a message with both descriptions.
      @Override
      public g.b b(j.w.a.b _db) {
        // Expected description: five columns, no foreign keys, no indices; only uid has a nonzero
        // primary-key position (1), and every column is NOT NULL.
        final HashMap<String, j.u.l.c.a> _columnsAccessLog = new HashMap<String, j.u.l.c.a>(5);
        _columnsAccessLog.put("uid", new j.u.l.c.a("uid", "INTEGER", true, 1, null, 1));
        _columnsAccessLog.put("packageName", new j.u.l.c.a("packageName", "TEXT", true, 0, null, 1));
        _columnsAccessLog.put("startTime", new j.u.l.c.a("startTime", "INTEGER", true, 0, null, 1));
        _columnsAccessLog.put("type", new j.u.l.c.a("type", "TEXT", true, 0, null, 1));
        _columnsAccessLog.put("endTime", new j.u.l.c.a("endTime", "INTEGER", true, 0, null, 1));
        final HashSet<j.u.l.c.b> _foreignKeysAccessLog = new HashSet<j.u.l.c.b>(0);
        final HashSet<j.u.l.c.d> _indicesAccessLog = new HashSet<j.u.l.c.d>(0);
        final j.u.l.c _infoAccessLog = new j.u.l.c("access_log", _columnsAccessLog, _foreignKeysAccessLog, _indicesAccessLog);
        final j.w.a.f.a _database = (j.w.a.f.a) _db;

        // Columns of the table as it exists on disk
        final Cursor _columnCursor = _database.b(new j.w.a.a("PRAGMA table_info(`access_log`)"));
        final HashMap<String, j.u.l.c.a> _existingColumns = new HashMap<String, j.u.l.c.a>();
        try {
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _primaryKeyIndex = _columnCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_primaryKeyIndex);
              final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new j.u.l.c.a(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Foreign keys of the table as it exists on disk
        final HashSet<j.u.l.c.b> _existingForeignKeys = new HashSet<j.u.l.c.b>();
        final Cursor _foreignKeyCursor = _database.b(new j.w.a.a("PRAGMA foreign_key_list(`access_log`)"));
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          final List<j.u.l.c.c_2> _orderedKeys = j.u.l.c.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (j.u.l.c.c_2 _key : _orderedKeys) {
                if (_key.e == _id) {
                  _fromColumns.add(_key.g);
                  _toColumns.add(_key.h);
                }
              }
              _existingForeignKeys.add(new j.u.l.c.b(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                      _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Indices of the table as it exists on disk; null when they cannot be read
        final Cursor _indexCursor = _database.b(new j.w.a.a("PRAGMA index_list(`access_log`)"));
        HashSet<j.u.l.c.d> _existingIndices;
        try {
          final int _nameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_nameIndex != -1 && _originIndex != -1 && _uniqueIndex != -1) {
            _existingIndices = new HashSet<j.u.l.c.d>();
            while (_indexCursor.moveToNext()) {
              // Only indices with origin c, those made by CREATE INDEX, are compared; those SQLite
              // creates for UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final j.u.l.c.d _index = j.u.l.c.b(_database, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              if (_index == null) {
                // One index that cannot be read makes the whole set null, so a partial set is
                // never compared.
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          } else {
            _existingIndices = null;
          }
        } finally {
          _indexCursor.close();
        }

        final j.u.l.c _existingAccessLog = new j.u.l.c("access_log", _existingColumns, _existingForeignKeys, _existingIndices);
        // The two descriptions are compared with equals, and the failure message carries both
        // through their string forms.
        if (!_infoAccessLog.equals(_existingAccessLog)) {
          return new g.b(false, "access_log(com.talriria.cynorio.db.AccessLog).\n"
                  + " Expected:\n" + _infoAccessLog + "\n"
                  + " Found:\n" + _existingAccessLog);
        }
        return new g.b(true, null);
      }
    }, "82472cce3ff8f8910d03dd05b6658003", "e3cb46da6473d771b60020abe055497c");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // A null context stops here with IllegalArgumentException before the open helper configuration
    // is created.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final j.w.a.c.b _sqliteConfig = new j.w.a.c.b(_context, _name, _openCallback);
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  public e e() {
    // No shadow tables and no views, so access_log is the only name passed on.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new e(this, _shadowTablesMap, _viewTables, "access_log");
  }

  @Override
  public AccessLogDao accessLogDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check
    // inside the lock stops two threads from each creating a DAO.
    if (_accessLogDao != null) {
      return _accessLogDao;
    } else {
      synchronized(this) {
        if(_accessLogDao == null) {
          _accessLogDao = new AccessLogDaoImpl(this);
        }
        return _accessLogDao;
      }
    }
  }
}
