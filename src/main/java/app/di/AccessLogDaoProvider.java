/*
 * Supplies the AccessLogDao by taking the AppDatabase from its provider and calling accessLogDao
 * on it. A null result fails with a NullPointerException.
 */
package app.di;

import com.talriria.cynorio.db.AppDatabase;

import app.accesslog.AccessLogDao;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class AccessLogDaoProvider implements Provider {
  public final AppModule module;

  public final Provider<AppDatabase> databaseProvider;

  public AccessLogDaoProvider(AppModule module, Provider<AppDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public Object get() {
    // Looks up the DAO again on every call; reuse comes from the DoubleCheck wrapper in
    // AppComponentImpl.
    AppDatabase database = databaseProvider.get();
    Intrinsics.checkNotNullParameter(database, "database");
    AccessLogDao accessLogDao = database.accessLogDao();
    Objects.requireNonNull(accessLogDao, "Cannot return null from a non-@Nullable @Provides method");
    return accessLogDao;
  }
}
