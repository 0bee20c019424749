package com.dalnolor.haby.android.presentation.mechanics

import androidx.fragment.app.Fragment
import kotlinx.coroutines.internal.o_2

/**
 * Resolves the view model on each invoke from the fragment and the activity provider.
 */
class MechanicsHostViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: FragmentActivityProvider
) :
    () -> MechanicsHostViewModel {
    /**
     * Always null, so no qualifier is passed.
     */
    private val qualifier: (() -> Any)? = null

    override fun invoke(): MechanicsHostViewModel {
        return o_2.g(
            fragment,
            MechanicsHostViewModel::class,
            activityProvider,
            qualifier
        )
    }
}
