package app.viewmodel

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.talriria.cynorio.R
import com.talriria.cynorio.activity.OnBoardingActivity
import com.talriria.cynorio.fragment.HomeFragment
import cynorio.DotsStyle

/** On a first run opens the onboarding once, then marks the first run as handled. */
class HomeBackObserver(private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(firstTime: Boolean?) {
        if (firstTime == true) {
            fragment.startActivity(Intent(fragment.requireContext(), OnBoardingActivity::class.java))
            HomeFragment.getMainModel(fragment).firstTimeLiveData.value = false
        }
    }
}

/** Shows the saved style's image and name. */
class HomeCameraObserver(private val fragment: HomeFragment, private val context: Context) :
    Observer<DotsStyle> {
    override fun onChanged(style: DotsStyle?) {
        val item = StyleViewModel.styleItems.firstOrNull { it.styleType == style } ?: return
        HomeFragment.updateStyle(fragment, context, item.title, item.drawable)
    }
}

/** Shows the number of exempted apps on the Exempted card. */
class HomeFlagObserver(private val fragment: HomeFragment) : Observer<Int> {
    override fun onChanged(count: Int?) {
        fragment.requireView().findViewById<TextView>(R.id.exempted_count).text =
            fragment.getString(R.string.exempted_count, count ?: 0)
    }
}

/**
 * Shows whether PermissionService runs; while it does not, the status opens the accessibility
 * info sheet, whose Continue leads to the system settings.
 */
class HomeStyleObserver(private val fragment: HomeFragment, private val context: Context) :
    Observer<Boolean> {
    override fun onChanged(running: Boolean?) {
        val status = fragment.requireView().findViewById<TextView>(R.id.service_status)
        if (running == true) {
            status.text = context.getString(R.string.service_running)
            status.setOnClickListener(null)
        } else {
            status.text = context.getString(R.string.service_not_running)
            status.setOnClickListener {
                HomeFragment.getMainModel(fragment).setUniqId("info_accessibility")
            }
        }
    }
}
