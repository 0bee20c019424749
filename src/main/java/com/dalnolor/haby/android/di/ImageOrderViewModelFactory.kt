/*
 * Creates a fresh ImageOrderViewModel each time it is invoked, with no constructor arguments, so
 * neither the scope nor the parameters are read.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ImageOrderViewModelFactory : (Scope, InjectionParameters) -> ImageOrderViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ImageOrderViewModel {
        return ImageOrderViewModel(
        )
    }
}
