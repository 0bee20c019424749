/*
 * Logs a question-resume event through the host fragment's tracking method.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.repository.EventName

internal class ResumeEventHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent(EventName.QUESTION_RESUME)
    }
}
