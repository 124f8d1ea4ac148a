/*
 * Handles the history screen's help and delete buttons. Help logs the click and passes the help id
 * to MainViewModel, and delete clears all logs in a coroutine.
 */
package com.talriria.cynorio.fragment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.viewmodel.clearAllLogs
import kotlinx.coroutines.launch

// Kinds of click handled by HistoryClickListener
const val showHistory = 0
const val clearHistory = 1

internal class HistoryClickListener(private val type: Int, private val frag: HistoryFragment): View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            showHistory -> {
                frag.logger.logHelpClicked("History")
                frag.mainModel.setUniqId("info_history")
            }
            clearHistory -> {
                frag.viewModel.apply {
                    // viewModelScope ties the clear to the history view model's lifetime.
                    viewModelScope.launch {
                        clearAllLogs()
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
