package app.di;

import cynorio.PreferenceStore;
import app.accesslog.AccessLogDao;
import app.service.StyleRenderUseCase;

import n.o.c.g;

/**
 * Creates a new StyleRenderUseCase on each get() from the preference store and the access-log DAO.
 */
public final class HistoryRepositoryProvider implements m.a.a {
  public final AppModule module;

  public final m.a.a<PreferenceStore> prefWrapperProvider;

  public final m.a.a<AccessLogDao> historyDaoProvider;

  public HistoryRepositoryProvider(AppModule module,
      m.a.a<PreferenceStore> prefWrapperProvider, m.a.a<AccessLogDao> historyDaoProvider) {
    this.module = module;
    this.prefWrapperProvider = prefWrapperProvider;
    this.historyDaoProvider = historyDaoProvider;
  }

  @Override
  public Object get() {
    // Both dependencies are fetched before either one is checked or used.
    PreferenceStore prefWrapper = prefWrapperProvider.get();
    AccessLogDao historyDao = historyDaoProvider.get();
    g.e(prefWrapper, "prefWrapper");
    g.e(historyDao, "historyDao");
    return new StyleRenderUseCase(prefWrapper, historyDao);
  }
}
