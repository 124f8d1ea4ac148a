/*
 * Opens the app's SharedPreferences file named prefs from the supplied Context, in MODE_PRIVATE so
 * only this app can use it.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class SharedPrefsProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public SharedPrefsProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Intrinsics.checkNotNullParameter(context, "context");
    // The file name "prefs" must stay fixed, or previously saved settings are no longer found.
    SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    // Throws if getSharedPreferences returns null; the error text quotes the call.
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
    return sharedPreferences;
  }
}
