/*
 * Builds the list of launchable apps, each with an exemption flag, and lets the user toggle that
 * flag. The init block reads the stored comma-separated package list, queries launcher activities
 * off the main thread, sorts them and posts them to appList. onItemSelected flips one entry and
 * republishes a copied list along with toggledPosition. It then saves the exempted packages under
 * "exempted" and sends a local "update_exempt_list" broadcast.
 */
package app.viewmodel

import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.AppComponentImpl
import com.talriria.cynorio.CynoRioApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cynorio.ItemSelectedListener
import cynorio.PreferenceStore

class ExcludeViewModel(val app: Application) : AndroidViewModel(app), ItemSelectedListener {

    /**
     * Resolved from the application's component in init, before anything else uses it.
     */
    lateinit var pref: PreferenceStore

    val appList = MutableLiveData<List<AppItem>>()
    /**
     * Index of the most recently toggled entry, set on the main thread right after appList.
     */
    val toggledPosition = MutableLiveData<Int>()

    class AppItem(@JvmField var appName: String,
                  @JvmField val packageName: String,
                  @JvmField val icon: Drawable,
                  @JvmField var exempted: Boolean){

        override fun equals(other: Any?): Boolean {
            // Equality compares name and package only, so toggling exempted does not change
            // whether two items are equal.
            return if (other is AppItem) other.appName == this.appName && other.packageName == this.packageName
            else false
        }

        override fun hashCode(): Int {
            return super.hashCode()
        }

        override fun toString(): String {
            return StringBuilder().append("AppItem(appName=").append(appName).append(", packageName=").append(packageName).append(", drawable=").append(icon).append(", isExempted=").append(exempted).append(")").toString()
        }


    }

    init {
        pref = ((app as CynoRioApp).appComponent as AppComponentImpl).prefWrapperProvider.get()
        // Starts empty, so observers and onItemSelected see a non-null list until loading
        // finishes.
        appList.value = emptyList()

        viewModelScope.launch {

            withContext(Dispatchers.Default){
            val tempList = ArrayList<AppItem>()
            val pm = app.getPackageManager()
            val intentMain = Intent(Intent.ACTION_MAIN)
            intentMain.addCategory(Intent.CATEGORY_LAUNCHER)
            // Returns one entry per launcher activity, so a package with several launcher
            // activities appears more than once.
            val appResolvers = pm.queryIntentActivities(intentMain, 0)
            val exemptedList = pref.getExempted().split(",")

            for (i in appResolvers) {
                val appName = i.activityInfo.loadLabel(pm).toString()
                val packageName = i.activityInfo.packageName
                val drawable = i.activityInfo.loadIcon(pm)
                // An exact match against the stored entries: stored "a,b" marks only packages a
                // and b.
                val isExempted = exemptedList.contains(i.activityInfo.packageName)
                tempList.add(AppItem(appName, packageName, drawable, isExempted))
            }
            if (tempList.size > 1) {
                // Lists of zero or one item skip sorting.
                tempList.sortWith(AppComparator())
            }
            // postValue is used because this code runs on a background dispatcher.
            appList.postValue(tempList)
        }
        }
    }

    override fun onItemSelected(position: Int) {
        if (appList.value != null) {
            // The new list makes LiveData observers receive a different instance, but the AppItem
            // objects are shared with the old list, so the flip shows through both.
            val tempList = ArrayList<AppItem>()
            tempList.addAll(appList.value!!)
            // position must lie within the list's bounds.
            tempList.get(position).exempted = !tempList.get(position).exempted
            appList.value = tempList
            toggledPosition.value = position

            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    // The whole exempted set is rebuilt from tempList each time: exempted a and c
                    // give "a,c".
                    val exemptString = ArrayList<String>()
                    for (i in tempList) {
                        if (i.exempted) exemptString.add(i.packageName)
                    }
                    val joined = exemptString.joinToString(",")
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background.
                    pref.editor.putString("exempted", joined).apply()
                    Log.i("saved", joined)
                }
                // Notify receivers that the exempted list changed
                withContext(Dispatchers.Main) {
                    // Sent only after the IO block returns, so receivers run after the preference
                    // edit is in memory.
                    val intent = Intent()
                    intent.action = "update_exempt_list"
                    LocalBroadcastManager.getInstance(app).sendBroadcast(intent)
                }
            }
        }
    }


}
