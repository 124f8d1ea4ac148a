package app.di;

import com.talriria.cynorio.db.AppDatabase;

import app.accesslog.AccessLogDao;

import java.util.Objects;

import n.o.c.g;

/**
 * Supplies the access-log DAO taken from the database provider.
 */
public final class AccessLogDaoProvider implements m.a.a {
  public final AppModule module;

  public final m.a.a<AppDatabase> databaseProvider;

  public AccessLogDaoProvider(AppModule module, m.a.a<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    AppDatabase database = databaseProvider.get();
    g.e(database, "database");
    AccessLogDao accessLogDao = database.accessLogDao();
    // A null DAO fails here, with this message, and not later at its first query.
    Objects.requireNonNull(accessLogDao, "Cannot return null from a non-@Nullable @Provides method");
    return accessLogDao;
  }
}
