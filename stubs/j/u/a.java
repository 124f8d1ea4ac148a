// Stands in for Room's DatabaseConfiguration: what a database is built from.
package j.u;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a {
    /** Builds the open helper. */
    public final j.w.a.c.c_2 a;

    public final Context b;

    /** The database file name; null for an in-memory database. */
    public final String c;

    public final j.u.f.b e;

    /** Runs queries off the main thread. */
    public final Executor f;

    /**
     * Only the arguments listed as fields are kept; main-thread queries (set on the database's own
     * e), migrations, callbacks, the transaction executor, multi-instance invalidation, migration
     * requirements and prepackaged-database sources are not used by this project.
     */
    public a(Context context, String name, j.w.a.c.c_2 openHelperFactory, j.u.f.c migrationContainer,
            List<Object> callbacks, boolean allowMainThreadQueries, j.u.f.b journalMode,
            Executor queryExecutor, Executor transactionExecutor, boolean multiInstanceInvalidation,
            boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade,
            Set<Integer> migrationNotRequiredFrom, String copyFromAssetPath, File copyFromFile) {
        this.a = openHelperFactory;
        this.b = context;
        this.c = name;
        this.e = journalMode;
        this.f = queryExecutor;
    }
}
