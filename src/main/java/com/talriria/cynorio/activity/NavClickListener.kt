/*
 * Drives the onboarding screen's next and skip buttons. Next moves the pager one slide forward. On
 * the last slide, next finishes onboarding instead, and skip always finishes it, through the
 * activity's companion helper.
 */
package com.talriria.cynorio.activity

import android.view.View
import kotlinx.android.synthetic.main.activity_onboarding.*

// Kinds of navigation click handled by NavClickListener
const val nextPage = 0
const val skipPage = 1

internal class NavClickListener(private val type: Int, private val act: OnBoardingActivity): View.OnClickListener {

    override fun onClick(v: View) {
        when(type) {
            nextPage -> {
                // With four slides the last index is 3, so a press on slide 3 ends onboarding.
                if(act.currentPage == act.slides.size - 1)
                    OnBoardingActivity.completeOnboarding(act)
                else {
                    act.view_pager.currentItem = ++act.currentPage
                }
            }
            skipPage -> {
                OnBoardingActivity.completeOnboarding(act)
            }
            else -> throw NullPointerException()
        }
    }
}
