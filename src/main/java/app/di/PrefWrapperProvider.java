package app.di;

import android.content.SharedPreferences;

import cynorio.PreferenceStore;

import n.o.c.g;

/**
 * Wraps the provided SharedPreferences in a new PreferenceStore on every get().
 */
public final class PrefWrapperProvider implements m.a.a {
  public final AppModule module;

  public final m.a.a<SharedPreferences> sharedPrefsProvider;

  public PrefWrapperProvider(AppModule module, m.a.a<SharedPreferences> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public Object get() {
    SharedPreferences preferences = sharedPrefsProvider.get();
    g.e(preferences, "prefs");
    return new PreferenceStore(preferences);
  }
}
