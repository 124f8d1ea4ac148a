/*
 * Builds the AppDatabase on request. It assembles a configuration for a database named
 * app-database that uses the IO executor, and picks the journal mode from the device's RAM status.
 * It then loads the implementation class for AppDatabase by name through reflection and sets up
 * the new instance from that configuration. Class-loading failures become RuntimeExceptions that
 * name AppDatabase.
 */
package app.di;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.talriria.cynorio.db.AppDatabase;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class DatabaseProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public DatabaseProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Intrinsics.checkNotNullParameter(context, "applicationContext");
    j.u.f.c migrations = new j.u.f.c();
    j.u.f.b writeAheadLogging = j.u.f.b.WRITE_AHEAD_LOGGING;
    Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
    j.w.a.f.d openHelperFactory = new j.w.a.f.d();
    // getSystemService can return null; a null ActivityManager also falls to TRUNCATE, as a
    // low-RAM device does.
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Write-ahead logging unless the device reports low RAM.
    j.u.f.b journalMode = activityManager != null && !activityManager.isLowRamDevice()
        ? writeAheadLogging : j.u.f.b.TRUNCATE;
    // ioExecutor is passed twice, filling both executor arguments of the configuration.
    j.u.a configuration = new j.u.a(context, "app-database", openHelperFactory, migrations, null, false,
        journalMode, ioExecutor, ioExecutor, false, true, false, null, null, null);

    // Load the generated implementation class named after AppDatabase.
    String packageName = AppDatabase.class.getPackage().getName();
    String canonicalName = AppDatabase.class.getCanonicalName();
    // Strips the package and turns dots into underscores. For example,
    // com.talriria.cynorio.db.AppDatabase gives AppDatabase_Impl, and a nested Outer.Inner
    // would give Outer_Inner_Impl.
    String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
        .replace('.', '_') + "_Impl";
    Object instance;
    try {
      // With an empty package the bare implName is loaded; otherwise the package, a dot and
      // implName. newInstance calls the no-argument constructor.
      instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
    } catch (ClassNotFoundException e) {
      // Each of the three reflection failures is rethrown as a RuntimeException whose message
      // names AppDatabase, without the original exception attached as its cause.
      throw new RuntimeException(new StringBuilder("cannot find implementation for ")
          .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
          .toString());
    } catch (IllegalAccessException e) {
      throw new RuntimeException(new StringBuilder("Cannot access the constructor")
          .append(AppDatabase.class.getCanonicalName()).toString());
    } catch (InstantiationException e) {
      throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
          .append(AppDatabase.class.getCanonicalName()).toString());
    }
    j.u.f database = (j.u.f) instance;
    j.w.a.c openHelper = database.f(configuration);
    database.c_3 = openHelper;
    if (openHelper instanceof j.u.i_2) {
      ((j.u.i_2) openHelper).f = configuration;
    }
    // walEnabled is true only when the configuration's field e holds the write-ahead mode object
    // chosen above. It is handed to the open helper and also stored in database.f.
    boolean walEnabled = configuration.e == writeAheadLogging;
    openHelper.a(walEnabled);
    database.g = null;
    database.b_2 = configuration.f;
    new ArrayDeque<>();
    database.e = false;
    database.f = walEnabled;
    Intrinsics.checkNotNullExpressionValue(database, "Room.databaseBuilder(app\u2026se\")\n            .build()");
    return (AppDatabase) database;
  }
}
