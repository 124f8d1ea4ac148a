package app.di;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.EventTracker;

import n.o.c.g;

/**
 * Creates a new EventTracker on each get(), wrapping the FirebaseAnalytics instance for the
 * supplied context.
 */
public final class AnalyticsProvider implements m.a.a {
  public final AppModule module;

  public final m.a.a<Context> contextProvider;

  public AnalyticsProvider(AppModule module, m.a.a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    g.e(context, "context");
    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
    g.d(instance, "FirebaseAnalytics.getInstance(context)");
    return new EventTracker(instance);
  }
}
