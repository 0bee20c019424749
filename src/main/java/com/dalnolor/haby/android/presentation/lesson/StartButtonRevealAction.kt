/*
 * Timer callback that makes the popup's start button visible, then fades its alpha up to 1 over
 * 500 ms.
 */
package com.dalnolor.haby.android.presentation.lesson

import androidx.core.view.isVisible

class StartButtonRevealAction(private val popup: ActiveDaysStreakPopup) : (Int) -> Unit {

    override fun invoke(tick: Int) {
        popup.binding.buttonStart.isVisible = true
        val binding = popup.binding
        binding.buttonStart.animate().alpha(1f).setDuration(500).start()
    }

}
