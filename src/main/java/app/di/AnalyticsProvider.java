/*
 * Builds an EventTracker around the FirebaseAnalytics instance for the supplied Context.
 */
package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.EventTracker;

import kotlin.jvm.internal.Intrinsics;
import javax.inject.Provider;

public final class AnalyticsProvider implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public AnalyticsProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Intrinsics.checkNotNullParameter(context, "context");
    // The expression check throws if getInstance returns null, before EventTracker's own null
    // check would.
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
    return new EventTracker(instance);
  }
}
