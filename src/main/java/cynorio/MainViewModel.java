package cynorio;

import android.app.Application;

import com.talriria.cynorio.CynoRioApp;

import j.o.p;
import app.analytics.EventTracker;
import app.di.AppComponentImpl;

public final class MainViewModel extends j.o.a {

  public final p<StyleItem> styleLiveData = new p<>();
  public final p<String> uniqIdLiveData = new p<>();
  public final p<Boolean> firstTimeLiveData = new p<>();

  public PreferenceStore prefs;

  public MainViewModel(Application app) {
    super(app);
    n.o.c.g.e(app, "app");
    AppComponentImpl appComponent = (AppComponentImpl)
       ((CynoRioApp)app).getAppComponent();
    EventTracker analytics = appComponent.analyticsProvider.get();
    prefs = appComponent.prefWrapperProvider.get();

    PreferenceStore fieldContentsAsArgument = prefs;
    // If prefs is null, throw null raises a NullPointerException here.
    if (fieldContentsAsArgument == null) {
      n.o.c.g.j("pref");
      throw null;
    }
    // A missing "first-time" key counts as first launch, so firstTimeLiveData only receives true
    // here.
    if (fieldContentsAsArgument.prefs.getBoolean("first-time", true)) {
      firstTimeLiveData.j(Boolean.TRUE);
    }
  }

  public final void setUniqId(String uniqId) {
    n.o.c.g.e(uniqId, "uniqId");
    uniqIdLiveData.j(uniqId);
  }
}
