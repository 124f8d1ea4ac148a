/*
 * Style picker fragment that shows style items from its own StyleViewModel and writes the chosen
 * item into the activity-scoped MainViewModel, where other screens can read it. StyleObserver
 * receives styleItemsLiveData updates along with the fragment itself, and selections come back
 * through onItemSelected. onItemSelected reads the same LiveData, stores the picked item and
 * reports its style type to analytics.
 */
package com.talriria.cynorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import cynorio.ColorChangedListener
import cynorio.ItemSelectedListener
import cynorio.MainViewModel
import app.ui.list.StyleAdapter
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.viewmodel.StyleObserver
import app.viewmodel.StyleViewModel

class StyleFragment : Fragment(), ItemSelectedListener, ColorChangedListener {

    private lateinit var viewModel: StyleViewModel
    var adapter: StyleAdapter? = null

    lateinit var mainModel: MainViewModel

    lateinit var logger: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(StyleViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_style, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // super runs first here, then the activity-dependent setup; with no activity attached,
        // logger and mainModel stay uninitialised and a tap on the help icon throws.
        super.onActivityCreated(savedInstanceState)

        activity?.let { activityNotNull ->
            logger = ((activityNotNull.application as CynoRioApp)
                .appComponent as AppComponentImpl).analyticsProvider.get()
            mainModel = ViewModelProvider(activityNotNull).get(MainViewModel::class.java)

            viewModel.styleItemsLiveData.observe(viewLifecycleOwner, StyleObserver(this))
        }
        requireView().findViewById<ImageView>(R.id.help).setOnClickListener {
            logger.logHelpClicked("Style")
            // The id goes to the activity-scoped model, so whatever observes it there, not this
            // fragment, acts on the help tap.
            mainModel.setUniqId("info_style")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemSelected(position: Int) {
        // Before the first emission the list is null and a selection does nothing; position must
        // lie inside the list, otherwise list[position] throws IndexOutOfBoundsException.
        viewModel.styleItemsLiveData.value?.let { list ->
            mainModel.styleLiveData.value = list[position]
            val style = list[position]
            // report the chosen style type to analytics
            val bundle = Bundle()
            // The key and event name come from the tracker, and the value is the enum constant
            // name of the selected style type.
            bundle.putString(logger.selectedStyleNameEvent, style.styleType.name)
            logger.analytics.logEvent(logger.clickedAlertStyleEvent, bundle)
        }
    }

    override fun onColorChanged(color: Int) {
    }
}
