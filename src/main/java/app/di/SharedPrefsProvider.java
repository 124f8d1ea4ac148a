package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import n.o.c.g;

public final class SharedPrefsProvider implements m.a.a {
  public final AppModule module;

  public final m.a.a<Context> contextProvider;

  public SharedPrefsProvider(AppModule module, m.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    g.e(context, "context");
    // Mode 0 is Context.MODE_PRIVATE. The file name "prefs" must stay fixed, or previously saved
    // settings are no longer found.
    SharedPreferences sharedPreferences = context.getSharedPreferences("prefs", 0);
    g.d(sharedPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
    return sharedPreferences;
  }
}
