/*
 * Shows a four-slide onboarding pager and records that the first run is finished. onCreate takes
 * the tracker and preference store from the app component and attaches the adapter. A page
 * callback keeps currentPage in step with the pager, and NavClickListener reads and advances that
 * value. Reaching the last slide, by swiping or by the button, writes the first-time flag.
 * completeOnboarding also logs an analytics event and then leaves the screen.
 */
package com.talriria.cynorio.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import cynorio.PreferenceStore
import app.analytics.EventTracker
import app.di.AppComponentImpl
import app.ui.list.OnBoardAdapter
import app.ui.list.OnBoardData
import com.talriria.cynorio.CynoRioApp
import com.talriria.cynorio.R
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnBoardingActivity : AppCompatActivity() {

    lateinit var prefs: PreferenceStore
    lateinit var logger: EventTracker

    lateinit var adapter: OnBoardAdapter
    val slides = listOf(
        OnBoardData(R.string.on_boarding_first, R.drawable.ic_logo_large),
        OnBoardData(R.string.on_boarding_second, R.drawable.ic_camera_in_use),
        OnBoardData(R.string.on_boarding_third, R.drawable.ic_verification_screen),
        OnBoardData(R.string.on_boarding_fourth, R.drawable.ic_check_mark_two)
    )

    // Index of the shown slide, written both by onPageSelected and by NavClickListener's next
    // handler.
    var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_onboarding)
        ((application as CynoRioApp).appComponent as AppComponentImpl).apply {
            logger = analyticsProvider.get()
            prefs = prefWrapperProvider.get()
        }

        adapter = OnBoardAdapter(slides)

        view_pager.adapter = adapter
        view_pager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){

            override fun onPageSelected(position: Int) {
                currentPage = position

                // On the last slide the next button gets the done label and colour and skip is
                // hidden. The flag is written here so that a swipe to the end also counts.
                if(position == slides.size-1) {
                    next.text = getString(R.string.on_boarding_done)
                    next.setBackgroundColor(getColor(R.color.colorPop))
                    skip.visibility = View.GONE
                    markFirstTimeDone()
                }
                else {
                    next.text = getString(R.string.on_boarding_next)
                    next.setBackgroundColor(getColor(R.color.colorPositive))
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        next.setOnClickListener(NavClickListener(nextPage, this))

        skip.setOnClickListener(NavClickListener(skipPage, this))
        // Skip is set visible three seconds after creation.
        Handler().postDelayed({skip.visibility = View.VISIBLE}, 3000)

    }


    // Back only shows a toast, so the user leaves through skip or done.
    override fun onBackPressed() {
        Toast.makeText(this, getString(R.string.on_boarding_back_press), Toast.LENGTH_LONG).show()
    }


    fun markFirstTimeDone() {
        prefs.editor.putBoolean("first-time", false).apply()
    }

    companion object {
        fun completeOnboarding(act: OnBoardingActivity) {
            val bundle = Bundle()
            // The event carries one true value under the tracker's completion key.
            bundle.putBoolean(act.logger.onBoardingCompleteParam, true)
            act.logger.analytics.logEvent(act.logger.firstTimeEvent, bundle)
            act.markFirstTimeDone()
            // Leave through the dispatcher, bypassing the toast shown by onBackPressed
            act.onBackPressedDispatcher.onBackPressed()
        }
    }

}
