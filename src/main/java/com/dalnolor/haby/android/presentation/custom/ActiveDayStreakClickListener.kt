/*
 * Maps a tab index to an action on the streak view. Indexes 0 to 2 toggle the practice, completed
 * and active tabs: tapping the already opened tab only collapses it, and tapping another tab
 * collapses the view and then shows the new tab. Index 3 collapses the view and fires the gems
 * callback. Index 4 and any other index only collapse the view.
 */
package com.dalnolor.haby.android.presentation.custom

import android.view.View

class ActiveDayStreakClickListener(private val view: ActiveDayStreakView, val tabIndex: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (tabIndex) {

            0 -> {

                when (view.openedTab) {
                    ActiveDayStreakView.TabsType.PRACTICE -> view.collapse()
                    else -> {
                        view.collapse()
                        view.showTab(ActiveDayStreakView.TabsType.PRACTICE)
                    }
                }
            }
            1 -> {

                when (view.openedTab) {
                    ActiveDayStreakView.TabsType.COMPLETED -> view.collapse()
                    else -> {
                        view.collapse()
                        view.showTab(ActiveDayStreakView.TabsType.COMPLETED)
                    }
                }
            }
            2 -> {

                when (view.openedTab) {
                    ActiveDayStreakView.TabsType.ACTIVE -> view.collapse()
                    else -> {
                        view.collapse()
                        view.showTab(ActiveDayStreakView.TabsType.ACTIVE)
                    }
                }
            }
            3 -> {

                view.collapse()
                // When onGemsClicked is null, the safe call skips it and the tap only collapses
                // the view.
                view.onGemsClicked?.invoke()
            }
            4 -> {

                view.collapse()
            }
            else -> view.collapse()
        }
    }
}
