/*
 * Shows the logged history and switches between a spinner, an empty message and the list as
 * HistoryViewModel reports its state. The view model is fragment-scoped and created in onCreate.
 * onActivityCreated then fetches the tracker and the activity-scoped MainViewModel that
 * HistoryClickListener needs, wires the help and delete buttons, and observes historyState. The
 * adapter is created along with the fragment, so the same object is reused when the view is
 * recreated.
 */
package com.talriria.cynorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cynorio.MainViewModel
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.ui.list.HistoryAdapter
import app.viewmodel.HistoryState
import app.viewmodel.HistoryViewModel
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R

class HistoryFragment : Fragment() {
    lateinit var viewModel: HistoryViewModel
    lateinit var mainModel: MainViewModel
    lateinit var logger: EventTracker

    val adapter = HistoryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(HistoryViewModel::class.java)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_history, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // logger and mainModel must be set before any help click, because HistoryClickListener
        // reads them.
        activity?.let {
            logger = ((it.application as CynoRioApp).appComponent as AppComponentImpl).analyticsProvider.get()
            mainModel = ViewModelProvider(it).get(MainViewModel::class.java)
        }
        // Each listener keeps this fragment and reads its fields at click time.
        view!!.findViewById<ImageView>(R.id.help).setOnClickListener(HistoryClickListener(showHistory, this))
        view!!.findViewById<ImageView>(R.id.delete).setOnClickListener(HistoryClickListener(clearHistory, this))

        view!!.findViewById<RecyclerView>(R.id.history_list).adapter = adapter
        viewModel.historyState.observe(viewLifecycleOwner, object: Observer<HistoryState> {
            override fun onChanged(t: HistoryState?) {
                t.let {
                    // Loading shows only the spinner; the delete button keeps whatever visibility
                    // it already had.
                    if(t is HistoryState.HistoryLoading) {
                        view!!.findViewById<ProgressBar>(R.id.loading_log_list).visibility = View.VISIBLE
                        view!!.findViewById<TextView>(R.id.empty_log_list).visibility = View.GONE
                        view!!.findViewById<RecyclerView>(R.id.history_list).visibility = View.GONE
                    }
                    else if (t is HistoryState.HistoryLoaded) {
                       // A loaded but empty history shows the empty message and hides delete,
                       // since there is nothing to clear.
                       if(t.items.isEmpty()) {
                          view!!.findViewById<ProgressBar>(R.id.loading_log_list).visibility = View.GONE
                          view!!.findViewById<TextView>(R.id.empty_log_list).visibility = View.VISIBLE
                          view!!.findViewById<RecyclerView>(R.id.history_list).visibility = View.GONE
                          view!!.findViewById<ImageView>(R.id.delete).visibility = View.GONE
                       }
                        else {
                          view!!.findViewById<ProgressBar>(R.id.loading_log_list).visibility = View.GONE
                          view!!.findViewById<TextView>(R.id.empty_log_list).visibility = View.GONE
                          view!!.findViewById<RecyclerView>(R.id.history_list).visibility = View.VISIBLE
                          view!!.findViewById<ImageView>(R.id.delete).visibility = View.VISIBLE
                          // Items are submitted after the list is made visible; any state not
                          // matched above leaves the views as they are.
                          adapter.submitList(t.items)
                       }

                    }
                }
            }
        })
    }

}
