package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriria.cynorio.db.AppDatabase;

import cynorio.PreferenceStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.accesslog.AccessLogDao;
import app.analytics.EventTracker;
import app.service.StyleRenderUseCase;

/**
 * Builds the providers in dependency order: context, shared prefs, preference store, database,
 * DAO, repository, analytics. Each provider must exist before the next one that takes it.
 */
public final class AppComponentImpl implements AppComponent {
  public final Context contextSqlImpl;

  public m.a.a<Context> contextProvider;

  public m.a.a<SharedPreferences> sharedPrefsProvider;

  public m.a.a<PreferenceStore> prefWrapperProvider;

  public m.a.a<AppDatabase> databaseProvider;

  public m.a.a<AccessLogDao> historyDaoProvider;

  public m.a.a<StyleRenderUseCase> historyRepositoryProvider;

  public m.a.a<EventTracker> analyticsProvider;

  // Each provider is wrapped in l.a.a unless it already is one.
  public AppComponentImpl(AppModule appModuleParam, Context contextSqlParam,
      DefaultConstructorMarker markerParam) {
    this.contextSqlImpl = contextSqlParam;
    // The context provider is kept as it is, without the wrapping the other providers get.
    l.a.b contextFactory = (l.a.b) (contextProvider = new l.a.b(contextSqlParam));
    m.a.a sharedPrefs = new SharedPrefsProvider(appModuleParam, contextFactory);
    // Loads the wrapper's static field; the value itself is unused.
    Object uninitialized = l.a.a.c;
    if (!(sharedPrefs instanceof l.a.a)) {
      sharedPrefs = new l.a.a(sharedPrefs);
    }
    this.sharedPrefsProvider = sharedPrefs;
    m.a.a prefWrapper = new PrefWrapperProvider(appModuleParam, sharedPrefs);
    prefWrapperProvider = !(prefWrapper instanceof l.a.a) ? new l.a.a(prefWrapper) : prefWrapper;
    m.a.a database = new DatabaseProvider(appModuleParam, contextProvider);
    if (!(database instanceof l.a.a)) {
      database = new l.a.a(database);
    }
    databaseProvider = database;
    m.a.a historyDao = new AccessLogDaoProvider(appModuleParam, database);
    if (!(historyDao instanceof l.a.a)) {
      historyDao = new l.a.a(historyDao);
    }
    historyDaoProvider = historyDao;
    // The repository provider takes the wrapped store and DAO providers, so it has to be built
    // after both.
    m.a.a repository = new HistoryRepositoryProvider(appModuleParam, prefWrapperProvider, historyDao);
    historyRepositoryProvider = !(repository instanceof l.a.a) ? new l.a.a(repository) : repository;
    // Analytics depends only on the context.
    m.a.a analytics = new AnalyticsProvider(appModuleParam, contextProvider);
    analyticsProvider = !(analytics instanceof l.a.a) ? new l.a.a(analytics) : analytics;
  }
}
