package com.dalnolor.haby.android.presentation.mechanics

import com.google.android.play.core.appupdate.p_2
import com.dalnolor.haby.android.R

internal class ResumeNavigationHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        // Uses R.id.resumeFragment with false as the second argument.
        p_2.q(fragment).m(R.id.resumeFragment, false)
    }
}
