/*
 * Deletes every access log on the IO dispatcher, then posts an empty loaded list so the history
 * shows nothing without reloading.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HistoryViewModel.clearAllLogs() {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            dao.deleteAll()
            historyState.postValue(HistoryState.HistoryLoaded(emptyList()))
        }
    }
}
