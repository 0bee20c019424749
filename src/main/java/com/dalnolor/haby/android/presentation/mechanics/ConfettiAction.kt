package com.dalnolor.haby.android.presentation.mechanics

import android.view.View

class ConfettiAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.confettiView.apply {
            // The view is made visible before i() is called on it.
            setVisibility(View.VISIBLE)
            i()
        }
    }

}
