/*
 * Koin definition that returns a new TriviaViewModel each time invoke runs, with nothing resolved
 * from the scope.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.trivia.TriviaViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TriviaViewModelDefinition : Function2<Scope, DefinitionParameters, TriviaViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): TriviaViewModel =
        TriviaViewModel()
}
