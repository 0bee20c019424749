/*
 * Closes the streak popup, allowing state loss so it works after state save.
 */
package com.dalnolor.haby.android.presentation.lesson

class StreakDismissAction(private val popup: ActiveDaysStreakPopup) : () -> Unit {

    override fun invoke() {
        popup.dismissAllowingStateLoss()
    }

}
