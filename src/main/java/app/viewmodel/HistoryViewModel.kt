package app.viewmodel

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accesslog.AccessLog
import app.accesslog.AccessLogDao
import app.di.AppComponentImpl
import com.talriria.cynorio.CynoRioApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HistoryViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Shared by formatDate, which sets its time before each format call.
     */
    private val calendar = Calendar.getInstance(Locale.ENGLISH)

    val historyState = MutableLiveData<HistoryState>()

    private val iconCache = mutableMapOf<String, Drawable>()
    private val labelCache = mutableMapOf<String, String>()

    lateinit var dao: AccessLogDao
    private lateinit var context: Context

    init {

        // Requires the Application to be CynoRioApp with an AppComponentImpl component; any
        // other type makes the cast throw.
        with((app as CynoRioApp).appComponent as AppComponentImpl) {
            prefProvider.get()
            dao = daoProvider.get()
            this@HistoryViewModel.context = context
        }

        viewModelScope.launch {
            // Loading is posted before the query so observers can show progress while it runs.
            historyState.postValue(HistoryState.HistoryLoading)
            withContext(Dispatchers.IO) { dao.getHistory() }
            val logHistory = ArrayList<AccessLog>()

            withContext(Dispatchers.Default) {
                dao.getHistory().forEach {
                    // Only logs whose size is above zero reach the loaded state.
                    if (it.size > 0) logHistory.add(it)
                }
                historyState.postValue(HistoryState.HistoryLoaded(logHistory))
            }
        }
    }

    /**
     * Pattern gives a two-digit day, short English month name and four-digit year.
     */
    private fun formatDate(time: Long): String {
        calendar.timeInMillis = time
        return DateFormat.format("dd MMM, yyyy", this.calendar).toString()
    }
}
