package com.dalnolor.haby.android.presentation.lesson

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalnolor.haby.android.R

/** The navigation actions of the practice results screen. */
class PracticeFinishedFragmentDirections private constructor() {
    companion object {
        fun actionSelf(): NavDirections = ActionOnlyNavDirections(R.id.actionSelf)
    }
}
