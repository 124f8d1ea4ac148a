/*
 * Android view model that takes the analytics tracker and preference store from the application's
 * component and exposes style, unique id and first-run state as LiveData. The constructor posts
 * true to the first-run LiveData when the stored flag calls for it, and setUniqId posts an id for
 * observers.
 */
package cynorio;

import android.app.Application;

import com.talriria.cynorio.CynoRioApp;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import app.analytics.EventTracker;
import app.di.AppComponentImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewModel extends AndroidViewModel {

  public final MutableLiveData<StyleItem> styleLiveData = new MutableLiveData<>();
  public final MutableLiveData<String> uniqIdLiveData = new MutableLiveData<>();
  public final MutableLiveData<Boolean> firstTimeLiveData = new MutableLiveData<>();

  public PreferenceStore prefs;

  public MainViewModel(Application app) {
    super(app);
    Intrinsics.checkNotNullParameter(app, "app");
    // Both casts throw ClassCastException unless the application is a CynoRioApp whose component
    // is an AppComponentImpl.
    AppComponentImpl appComponent = (AppComponentImpl)
       ((CynoRioApp)app).getAppComponent();
    EventTracker analytics = appComponent.analyticsProvider.get();
    prefs = appComponent.prefWrapperProvider.get();

    PreferenceStore fieldContentsAsArgument = prefs;
    if (fieldContentsAsArgument == null) {
      Intrinsics.throwUninitializedPropertyAccessException("pref");
      throw null;
    }
    // A missing key counts as first run because of the true default, and false is never posted, so
    // observers of firstTimeLiveData receive nothing on later launches.
    if (fieldContentsAsArgument.prefs.getBoolean("first-time", true)) {
      firstTimeLiveData.postValue(Boolean.TRUE);
    }
  }

  public final void setUniqId(String uniqId) {
    Intrinsics.checkNotNullParameter(uniqId, "uniqId");
    // postValue may be called off the main thread, and observers get the value later on the main
    // thread, seeing only the last of several quick posts.
    uniqIdLiveData.postValue(uniqId);
  }
}
