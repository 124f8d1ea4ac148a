// Stands in for FrameworkSQLiteOpenHelperFactory: builds open helpers on android.database.sqlite.SQLiteOpenHelper.
package j.w.a.f;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Builds open helpers on SQLiteOpenHelper, which pass each framework hook on to the callback with
 * the SQLiteDatabase wrapped, and reuse one wrapper for as long as the same database object is
 * seen.
 */
public final class d implements j.w.a.c.c_2 {
    public d() {
    }

    @Override
    public j.w.a.c a(j.w.a.c.b configuration) {
        return new Helper(configuration.context, configuration.name, configuration.callback);
    }

    /** The open helper handed to callers. */
    static final class Helper implements j.w.a.c {
        private final FrameworkHelper helper;

        Helper(Context context, String name, j.w.a.c.a callback) {
            this.helper = new FrameworkHelper(context, name, callback);
        }

        @Override
        public void a(boolean writeAheadLoggingEnabled) {
            helper.setWriteAheadLoggingEnabled(writeAheadLoggingEnabled);
        }

        @Override
        public j.w.a.f.a b() {
            return helper.wrap(helper.getWritableDatabase());
        }
    }

    /** Forwards the framework's open hooks to the callback, with the database wrapped. */
    static final class FrameworkHelper extends SQLiteOpenHelper {
        private final j.w.a.c.a callback;

        /** The wrapper of the last database seen; one wrapper per SQLiteDatabase. */
        private j.w.a.f.a wrapper;

        FrameworkHelper(Context context, String name, j.w.a.c.a callback) {
            super(context, name, null, callback.version);
            this.callback = callback;
        }

        synchronized j.w.a.f.a wrap(SQLiteDatabase database) {
            if (wrapper == null || wrapper.e != database) {
                wrapper = new j.w.a.f.a(database);
            }
            return wrapper;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(wrap(db));
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(wrap(db));
        }
    }
}
