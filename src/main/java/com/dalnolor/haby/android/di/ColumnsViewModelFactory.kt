/*
 * Returns a fresh ColumnsViewModel each time it is invoked, built without arguments, which leaves
 * the scope and the passed parameters unused.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.columns.ColumnsViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ColumnsViewModelFactory : (Scope, InjectionParameters) -> ColumnsViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ColumnsViewModel {
        return ColumnsViewModel(
        )
    }
}
