// Stands in for Room's InvalidationTracker: here it only keeps the tables it was given.
package j.u;

import java.util.Map;
import java.util.Set;

public class e {
    public final f database;

    public final Map<String, String> shadowTables;

    public final Map<String, Set<String>> viewTables;

    public final String[] tableNames;

    public e(f database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables,
            String... tableNames) {
        this.database = database;
        this.shadowTables = shadowTables;
        this.viewTables = viewTables;
        this.tableNames = tableNames;
    }
}
