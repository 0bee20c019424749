package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

class ConfettiAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.animationConfetti.apply {
            // The view is made visible before its animation plays.
            setVisibility(View.VISIBLE)
            playAnimation()
        }
    }

}
