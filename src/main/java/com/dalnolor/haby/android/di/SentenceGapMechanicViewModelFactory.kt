/*
 * Returns a new SentenceGapMechanicViewModel on each invocation, constructed with no arguments, so
 * neither the scope nor the parameters are used.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.sentence_gap.SentenceGapMechanicViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object SentenceGapMechanicViewModelFactory : (Scope, InjectionParameters) -> SentenceGapMechanicViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): SentenceGapMechanicViewModel {
        return SentenceGapMechanicViewModel(
        )
    }
}
