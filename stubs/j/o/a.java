package j.o;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/** The lifecycle AndroidViewModel under its shortened name. */
public class a extends AndroidViewModel {
    public a(Application application) {
        super(application);
    }
}
