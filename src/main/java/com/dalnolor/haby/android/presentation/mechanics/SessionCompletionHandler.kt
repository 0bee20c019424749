/*
 * When an active session completes, either shows a lesson-success ad that goes on through the
 * next-game callback, or prepares the next game directly. Inactive sessions do nothing.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType

internal class SessionCompletionHandler(private val fragment: MechanicsHostFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        if (fragment.viewModel.isSessionActive) {
            // The ad path needs a single session, an unfinished result whose flag is exactly
            // false, and a result on screen. A null flag skips the ad.
            if (fragment.viewModel.session().sessionType == MechanicsHostViewModel.SessionType.SINGLE &&
                !fragment.viewModel.resultState.isFinished &&
                fragment.viewModel.resultState.flag.value == false &&
                fragment.isShowingResult
            ) {
                val repo = fragment.repository
                repo.ads?.invoke(
                    AdsPlacementsType.LESSON_SUCCESS.stringValue,
                    PrepareNextGameCallback(fragment)
                )
            } else {
                fragment.prepareNextGame()
            }
        }
    }
}
