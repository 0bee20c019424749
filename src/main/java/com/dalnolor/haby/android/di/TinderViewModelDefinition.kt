/*
 * Koin definition that returns a new TinderViewModel each time invoke runs, with nothing resolved
 * from the scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.tinder.TinderViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TinderViewModelDefinition :
    Function2<Scope, DefinitionParameters, TinderViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): TinderViewModel =
        TinderViewModel()
}
