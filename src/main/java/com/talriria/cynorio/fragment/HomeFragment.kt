/*
 * Home screen fragment that connects a fragment-scoped HomeViewModel and the activity-scoped
 * MainViewModel to its layout. onCreate gets HomeViewModel, and onActivityCreated fetches the
 * analytics tracker and MainViewModel, then attaches LiveData observers and click listeners.
 * onResume pushes PermissionService.isRunning and the stored preferences into the LiveData so
 * those observers redraw the screen. The observer and listener objects are handed the fragment
 * itself, and the companion helpers and findCachedView give outside code access to its views and
 * shared model.
 */
package com.talriria.cynorio.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import com.talriria.cynorio.service.PermissionService
import java.util.Objects
import kotlinx.coroutines.launch
import cynorio.MainViewModel
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.viewmodel.HomeBackObserver
import app.viewmodel.HomeCameraObserver
import app.viewmodel.HomeFlagObserver
import app.viewmodel.HomeStyleObserver
import app.viewmodel.HomeViewModel
import app.viewmodel.updateExemptedApps
import com.talriria.cynorio.fragment.ColorFilterUpdater
import com.talriria.cynorio.fragment.HomeClickListener

class HomeFragment : Fragment(), LifecycleObserver {

    private lateinit var homeViewModel: HomeViewModel

    /**
     * Activity-scoped, so it is the same instance other fragments of this activity get; it is
     * assigned only in onActivityCreated.
     */
    lateinit var mainModel: MainViewModel

    lateinit var logger: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so it outlives view recreation but is not shared with other
        // fragments.
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_home, container, false)
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // All setup below is skipped while no activity is attached, which leaves mainModel and
        // logger uninitialised; reading them later then throws
        // UninitializedPropertyAccessException.
        activity?.let { activityNotNull ->
            logger = ((activityNotNull.application as CynoRioApp)
                .appComponent as AppComponentImpl).analyticsProvider.get()
            mainModel =
                ViewModelProvider(activityNotNull).get(MainViewModel::class.java)

            // Binding to viewLifecycleOwner removes each observer when the view is destroyed, so a
            // recreated view registers fresh ones against its new layout.
            mainModel.firstTimeLiveData.observe(viewLifecycleOwner, HomeBackObserver(this))
            homeViewModel.dotsStyleLiveData.observe(viewLifecycleOwner,
                HomeCameraObserver(this, activityNotNull)
            )
            // One updater class serves both camera and audio access, and the first argument, 0 or
            // 1, tells the two instances apart.
            homeViewModel.cameraAccessLiveData.observe(viewLifecycleOwner,
                ColorFilterUpdater(0, this, activityNotNull)
            )
            homeViewModel.audioAccessLiveData.observe(viewLifecycleOwner,
                ColorFilterUpdater(1, this, activityNotNull)
            )
            homeViewModel.flagLiveData.observe(viewLifecycleOwner, HomeFlagObserver(this))
            homeViewModel.accessibilityRunningLiveData.observe(viewLifecycleOwner,
                HomeStyleObserver(this, activityNotNull)
            )
            // The four listeners share one class and are told apart by index 0 to 3: style
            // container, exempted list, help icon and FAQs.
            requireView().findViewById<ConstraintLayout>(R.id.style_container).setOnClickListener(
                HomeClickListener(0, this)
            )
            requireView().findViewById<ConstraintLayout>(R.id.exempted).setOnClickListener(
                HomeClickListener(1, this)
            )
            requireView().findViewById<ImageView>(R.id.help).setOnClickListener(
                HomeClickListener(2, this)
            )
            requireView().findViewById<ConstraintLayout>(R.id.faqs).setOnClickListener(
                HomeClickListener(3, this)
            )
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        Objects.requireNonNull(homeViewModel)
    }

    override fun onResume() {
        super.onResume()
        // isRunning is a static flag written by the accessibility service, so reading it on each
        // resume picks up a service the user switched on or off in system settings while away.
        homeViewModel.accessibilityRunningLiveData.value = PermissionService.isRunning

        with(homeViewModel) {
            // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared, not
            // when this fragment pauses.
            viewModelScope.launch {
                updateExemptedApps()
            }
        }

        // Re-pushing the stored preferences on every resume lets observers redraw with values
        // changed on other screens, such as a new style reaching HomeCameraObserver through
        // dotsStyleLiveData.
        homeViewModel.dotsStyleLiveData.value = homeViewModel.pref.style
        homeViewModel.camColorLiveData.value = homeViewModel.pref.colorCamera
        homeViewModel.micColorLiveData.value = homeViewModel.pref.colorAudio
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** A view of this fragment's layout, or null while it has none. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        // Sets the style preview image and its label; requireView throws IllegalStateException
        // when the fragment has no view, so this works only between onCreateView and
        // onDestroyView.
        fun updateStyle(fragment: HomeFragment, context: Context, styleNameId: Int, styleResId: Int) {
            fragment.requireView().findViewById<AppCompatImageView>(R.id.style_image).setImageDrawable(
                context.getDrawable(styleResId)
            )
            fragment.requireView().findViewById<TextView>(R.id.style_name).setText(
                context.getString(styleNameId)
            )
        }

        @JvmStatic
        fun getMainModel(fragment: HomeFragment): MainViewModel {
            return fragment.mainModel
        }
    }

}
