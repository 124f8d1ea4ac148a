/*
 * Application subclass that creates the app-wide dependency component once, in onCreate, from a
 * fresh module and the application context, and hands it out through getAppComponent to code that
 * runs after startup.
 */
package com.talriria.cynorio;

import android.app.Application;
import android.content.Context;

import app.di.AppComponent;
import app.di.AppComponentImpl;
import app.di.AppModule;

import kotlin.jvm.internal.Intrinsics;

public final class CynoRioApp extends Application {
  public AppComponent appComponent;

  @Override
  public void onCreate() {
    super.onCreate();
    Context context = getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
    appComponent = new AppComponentImpl(new AppModule(), context, null);
  }

  public final AppComponent getAppComponent() {
    // Reading before onCreate has assigned the field throws instead of returning null.
    AppComponent appComponent = this.appComponent;
    if (appComponent == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appComponent");
      throw null;
    }
    return appComponent;
  }
}
