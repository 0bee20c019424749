/*
 * Koin definition function for CaptchaMechanicsViewModel: invoke looks nothing up in the scope and
 * returns a new view model each time it runs.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.captcha.CaptchaMechanicsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CaptchaMechanicsViewModelDefinition : Function2<Scope, DefinitionParameters, CaptchaMechanicsViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): CaptchaMechanicsViewModel =
        CaptchaMechanicsViewModel()
}
