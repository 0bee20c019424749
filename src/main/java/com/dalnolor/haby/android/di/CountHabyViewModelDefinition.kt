/*
 * Koin definition that returns a new CountHabyViewModel on each invoke, with the return type
 * inferred from the constructor call.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.count_haby.CountHabyViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CountHabyViewModelDefinition : Function2<Scope, DefinitionParameters, CountHabyViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters) = CountHabyViewModel()
}
