/*
 * Loads the access log history as a list of date headers and app rows. On creation it takes the
 * DAO and application context from the app component and posts a loading state. It then queries,
 * on the IO dispatcher, the logs started before now and builds the list on the Default dispatcher,
 * where it posts the loaded state. Each row gets its app label and icon through per-package caches
 * and a start-to-end time span.
 */
package app.viewmodel

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.accesslog.AccessLog
import app.accesslog.AccessLogDao
import app.accesslog.AccessType
import app.di.AppComponentImpl
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class HistoryViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Reused by formatDate for every log, and formatDate is called only from the single build
     * loop.
     */
    private val calendar = Calendar.getInstance(Locale.ENGLISH)

    val historyState = MutableLiveData<HistoryState>()

    /**
     * Both caches last as long as the view model.
     */
    private val iconCache = mutableMapOf<String, Drawable>()
    private val labelCache = mutableMapOf<String, String>()

    /**
     * Set in init and also used by clearAllLogs.
     */
    lateinit var dao: AccessLogDao
    private lateinit var context: Context

    init {

        // Requires the Application to be CynoRioApp with an AppComponentImpl component; any
        // other type makes the cast throw.
        with((app as CynoRioApp).appComponent as AppComponentImpl) {
            prefWrapperProvider.get()
            dao = historyDaoProvider.get()
            this@HistoryViewModel.context = applicationContext
        }

        viewModelScope.launch {
            historyState.postValue(HistoryState.HistoryLoading)
            val logs = withContext(Dispatchers.IO) { dao.getLogsStartedBefore(System.currentTimeMillis()) }
            val logHistory = ArrayList<ListItem>()

            withContext(Dispatchers.Default) {
                var lastDate: String? = null
                logs.forEach {
                    // The logs come newest first; a date header opens each day.
                    val date = formatDate(it.startTime)
                    // Example: logs from day B, day B, day A give header B, row, row, header A,
                    // row.
                    if (date != lastDate) logHistory.add(TextItem(date))
                    lastDate = date
                    logHistory.add(toIconItem(it))
                }
                // Uses postValue because this runs off the main thread.
                historyState.postValue(HistoryState.HistoryLoaded(logHistory))
            }
        }
    }

    /**
     * The app's label and icon come from the package manager once per package; an app that is
     * gone shows its package name and the default icon.
     */
    private fun toIconItem(log: AccessLog): IconItem {
        val pm = context.packageManager
        val label = labelCache.getOrPut(log.packageName) {
            try {
                pm.getApplicationLabel(pm.getApplicationInfo(log.packageName, 0)).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                log.packageName
            }
        }
        val icon = iconCache.getOrPut(log.packageName) {
            try {
                pm.getApplicationIcon(log.packageName)
            } catch (e: PackageManager.NameNotFoundException) {
                pm.defaultActivityIcon
            }
        }
        // Shows the start and end as 24-hour times, for example 09:05 - 09:40.
        val span = DateFormat.format("HH:mm", log.startTime).toString() + " - " +
            DateFormat.format("HH:mm", log.endTime)
        // Any type other than camera is shown as microphone.
        return if (log.type == AccessType.AccessCamera)
            IconItem(label, icon, span, IconItem.PERMISSION_CAMERA, R.drawable.videocam_24px)
        else
            IconItem(label, icon, span, IconItem.PERMISSION_MIC, R.drawable.mic_24px)
    }

    /**
     * The pattern gives day, short month and year, so two logs share a header only when all three
     * match.
     */
    private fun formatDate(time: Long): String {
        calendar.timeInMillis = time
        return DateFormat.format("dd MMM, yyyy", this.calendar).toString()
    }
}
