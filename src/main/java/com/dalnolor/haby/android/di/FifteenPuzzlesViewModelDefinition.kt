/*
 * Koin definition function for FifteenPuzzlesViewModel: invoke takes no dependencies from the
 * scope and returns a new view model each time it runs.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.fifteen_puzzles.FifteenPuzzlesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FifteenPuzzlesViewModelDefinition :
    Function2<Scope, DefinitionParameters, FifteenPuzzlesViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FifteenPuzzlesViewModel =
        FifteenPuzzlesViewModel()
}
