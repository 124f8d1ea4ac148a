/*
 * Posts the number of exempted packages from the stored comma-separated preference, working it out
 * on the Default dispatcher: "a,b" counts 2, a single name without commas counts 1, and an empty
 * value counts 0.
 */
package app.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun HomeViewModel.updateExemptedApps() {
    viewModelScope.launch {
        withContext(Dispatchers.Default) {
            val exempted = pref.getExempted()
            Log.i("checking", exempted)
            if (exempted.contains(",") && exempted.isNotEmpty()) {
                val split = exempted.split(",")
                exemptedCount.postValue(split.size)
            } else if (!exempted.contains(",") && exempted.isNotEmpty()) {
                exemptedCount.postValue(1)
            } else {
                exemptedCount.postValue(0)
            }
        }
    }
}
