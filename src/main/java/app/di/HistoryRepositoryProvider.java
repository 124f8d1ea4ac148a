/*
 * Creates a StyleRenderUseCase from the PreferenceStore and AccessLogDao providers, fetching both
 * before checking either for null.
 */
package app.di;

import cynorio.PreferenceStore;
import app.accesslog.AccessLogDao;
import app.service.StyleRenderUseCase;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class HistoryRepositoryProvider implements Provider {
  public final AppModule module;

  public final Provider<PreferenceStore> prefWrapperProvider;

  public final Provider<AccessLogDao> historyDaoProvider;

  public HistoryRepositoryProvider(AppModule module,
      Provider<PreferenceStore> prefWrapperProvider, Provider<AccessLogDao> historyDaoProvider) {
    this.module = module;
    this.prefWrapperProvider = prefWrapperProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public Object get() {
    // In AppComponentImpl both providers are wrapped by DoubleCheck, so repeated calls share the
    // same store and DAO.
    PreferenceStore prefWrapper = prefWrapperProvider.get();
    AccessLogDao historyDao = historyDaoProvider.get();
    Intrinsics.checkNotNullParameter(prefWrapper, "prefWrapper");
    Intrinsics.checkNotNullParameter(historyDao, "historyDao");
    // Each call builds a new StyleRenderUseCase; the DoubleCheck wrapper in AppComponentImpl makes
    // the graph call this once.
    return new StyleRenderUseCase(prefWrapper, historyDao);
  }
}
