/*
 * Pops the back stack down to the resume destination and keeps that destination, because inclusive
 * is false.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.navigation.fragment.findNavController
import com.dalnolor.haby.android.R

internal class ResumeNavigationHandler(private val fragment: MechanicsHostFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(R.id.resumeFragment, false)
    }
}
