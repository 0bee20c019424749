/*
 * Resolves MechanicsHostViewModel through Koin, scoped to the host activity, so fragments in that
 * activity share one instance.
 */
package com.dalnolor.haby.android.presentation.mechanics

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersDefinition

class MechanicsHostViewModelProvider(
    private val fragment: Fragment,
    private val activityProvider: FragmentActivityProvider
) :
    () -> MechanicsHostViewModel {
    /**
     * Always null, so the view model is created without injected parameters.
     */
    private val qualifier: ParametersDefinition? = null

    override fun invoke(): MechanicsHostViewModel {
        return fragment.getSharedViewModel(
            owner = { ViewModelOwner.from(activityProvider()) },
            clazz = MechanicsHostViewModel::class,
            parameters = qualifier
        )
    }
}
