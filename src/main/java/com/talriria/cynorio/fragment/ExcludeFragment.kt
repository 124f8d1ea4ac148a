/*
 * Shows the app list from ExcludeViewModel, with a spinner until the list has entries, and marks
 * entries exempted when they are selected. The fragment-scoped view model feeds both the adapter
 * and the list observer. The help id goes to the activity-scoped MainViewModel so the host can
 * react to it. toggledPosition redraws one row at a time, and onItemSelected republishes the list
 * so the observer submits it again.
 */
package com.talriria.cynorio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cynorio.ItemSelectedListener
import cynorio.MainViewModel
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.ui.list.AppListAdapter
import app.viewmodel.ExcludeViewModel
import app.viewmodel.ExcludeViewModel.AppItem
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R

class ExcludeFragment : Fragment(), ItemSelectedListener {
   lateinit var viewModel: ExcludeViewModel
   lateinit var adapter: AppListAdapter
   lateinit var mainModel: MainViewModel
   lateinit var logger: EventTracker

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      viewModel = ViewModelProvider(this).get(ExcludeViewModel::class.java)
      // The adapter is built with the view model here, before any view exists.
      adapter = AppListAdapter(viewModel)
   }

   override fun onCreateView(
       inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_exclude, container, false)

   override fun onDestroyView() {
      super.onDestroyView()
   }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)
      // view is non-null here because onCreateView has already returned the inflated layout.
      view!!.findViewById<RecyclerView>(R.id.app_list).adapter = adapter
      activity?.let {
         logger = ((it.application as CynoRioApp).appComponent as AppComponentImpl).analyticsProvider.get()
         mainModel = ViewModelProvider(it).get(MainViewModel::class.java)
      }

      viewModel.appList.observe(viewLifecycleOwner, object: Observer<List<AppItem>> {
         override fun onChanged(list: List<AppItem>?) {
            list?.let {
               // An empty list counts as still loading: the spinner shows and the list is hidden.
               if(it.isEmpty()) {
                  view!!.findViewById<ProgressBar>(R.id.loading_app_list).visibility = View.VISIBLE
                  view!!.findViewById<RecyclerView>(R.id.app_list).visibility = View.GONE
               }
               else {
                  adapter.submitList(it)
                  view!!.findViewById<ProgressBar>(R.id.loading_app_list).visibility = View.GONE
                  view!!.findViewById<RecyclerView>(R.id.app_list).visibility = View.VISIBLE
               }
            }
         }
      })

      viewModel.toggledPosition.observe(viewLifecycleOwner, object: Observer<Int> {
         override fun onChanged(integer: Int) {
            // Redraws only the row at that position; for example, 5 refreshes row 5 alone.
            adapter.notifyItemRangeChanged(integer, 1, null)
         }
      })
      view!!.findViewById<ImageView>(R.id.help).setOnClickListener {
         logger.logHelpClicked("Exemptions")
         mainModel.setUniqId("info_exempt")
      }

   }

   override fun onItemSelected(position: Int) {
      // Copies the current entries into a new list, flags the entry at position and sets the list
      // back, so the list observer fires and submits it. A null list is left unchanged.
      viewModel.appList.value?.let {list ->
         val mutableList = mutableListOf<AppItem>()
         for(app in list) mutableList.add(app)
         mutableList[position].exempted = true
         viewModel.appList.value = mutableList
      }
   }

}
