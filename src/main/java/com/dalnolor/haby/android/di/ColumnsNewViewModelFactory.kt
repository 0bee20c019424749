/*
 * Supplies a new ColumnsNewViewModel on each invocation; it takes no constructor arguments, so
 * neither the scope nor the parameters are read.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnsNewViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ColumnsNewViewModelFactory : (Scope, InjectionParameters) -> ColumnsNewViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ColumnsNewViewModel {
        return ColumnsNewViewModel(
        )
    }
}
