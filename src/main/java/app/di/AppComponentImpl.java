/*
 * Wires the application's object graph from one Context. Each provider field is built in the
 * constructor from the providers created before it: shared preferences before PreferenceStore, the
 * database before AccessLogDao, and both of those before StyleRenderUseCase. Every provider except
 * the context one is wrapped by DoubleCheck.provider, so its object is created on the first get
 * and then reused by everyone holding that provider.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriria.cynorio.db.AppDatabase;

import cynorio.PreferenceStore;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.accesslog.AccessLogDao;
import app.analytics.EventTracker;
import app.service.StyleRenderUseCase;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  public final Context applicationContext;

  public Provider<Context> contextProvider;

  public Provider<SharedPreferences> sharedPrefsProvider;

  public Provider<PreferenceStore> prefWrapperProvider;

  public Provider<AppDatabase> databaseProvider;

  public Provider<AccessLogDao> historyDaoProvider;

  public Provider<StyleRenderUseCase> historyRepositoryProvider;

  public Provider<EventTracker> analyticsProvider;

  // Each provider is wrapped in DoubleCheck unless it already is one.
  public AppComponentImpl(AppModule appModuleParam, Context contextParam,
      DefaultConstructorMarker markerParam) {
    this.applicationContext = contextParam;
    // InstanceFactory hands back the given Context itself, so it gets no DoubleCheck wrapper.
    contextProvider = InstanceFactory.create(contextParam);
    Provider sharedPrefs = new SharedPrefsProvider(appModuleParam, contextProvider);
    sharedPrefs = DoubleCheck.provider(sharedPrefs);
    this.sharedPrefsProvider = sharedPrefs;
    Provider prefWrapper = new PrefWrapperProvider(appModuleParam, sharedPrefs);
    prefWrapperProvider = DoubleCheck.provider(prefWrapper);
    Provider database = new DatabaseProvider(appModuleParam, contextProvider);
    database = DoubleCheck.provider(database);
    databaseProvider = database;
    Provider historyDao = new AccessLogDaoProvider(appModuleParam, database);
    historyDao = DoubleCheck.provider(historyDao);
    historyDaoProvider = historyDao;
    // The repository receives the wrapped prefWrapperProvider and historyDao, so it shares their
    // single instances.
    Provider repository = new HistoryRepositoryProvider(appModuleParam, prefWrapperProvider, historyDao);
    historyRepositoryProvider = DoubleCheck.provider(repository);
    Provider analytics = new AnalyticsProvider(appModuleParam, contextProvider);
    analyticsProvider = DoubleCheck.provider(analytics);
  }
}
