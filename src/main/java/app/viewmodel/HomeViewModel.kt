package app.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.di.AppComponentImpl
import com.talriria.cynorio.CynoRioApp
import cynorio.DotsStyle
import cynorio.PreferenceStore

/**
 * Home's state. The camera and mic colours and the exempted count each have one LiveData, reached
 * under both names that the screen uses.
 */
class HomeViewModel(app: Application) : AndroidViewModel(app) {

    val pref: PreferenceStore =
        ((app as CynoRioApp).appComponent as AppComponentImpl).prefWrapperProvider.get()

    val dotsStyleLiveData = MutableLiveData<DotsStyle>()
    val cameraAccessLiveData = MutableLiveData<Int>()
    val camColorLiveData get() = cameraAccessLiveData
    val audioAccessLiveData = MutableLiveData<Int>()
    val micColorLiveData get() = audioAccessLiveData
    val flagLiveData = MutableLiveData<Int>()
    val exemptedCount get() = flagLiveData
    val accessibilityRunningLiveData = MutableLiveData<Boolean>()
}
