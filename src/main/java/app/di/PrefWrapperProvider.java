/*
 * Wraps the SharedPreferences from its provider in a new PreferenceStore on each get, throwing if
 * the preferences are null.
 */
package app.di;

import android.content.SharedPreferences;

import cynorio.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class PrefWrapperProvider implements Provider {
  public final AppModule module;

  public final Provider<SharedPreferences> sharedPrefsProvider;

  public PrefWrapperProvider(AppModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    this.module = module;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  @Override
  public Object get() {
    SharedPreferences preferences = sharedPrefsProvider.get();
    Intrinsics.checkNotNullParameter(preferences, "prefs");
    // In AppComponentImpl the preferences come from a DoubleCheck provider, so every store wraps
    // the same prefs instance.
    return new PreferenceStore(preferences);
  }
}
