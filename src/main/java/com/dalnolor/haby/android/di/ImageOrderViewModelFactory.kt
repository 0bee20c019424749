package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.image_order.ImageOrderViewModel
import injection.InjectionParameters
import org.koin.core.scope.Scope

/**
 * Resolves nothing from the scope. Each call returns a new, independent instance.
 */
internal object ImageOrderViewModelFactory : (Scope, InjectionParameters) -> ImageOrderViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ImageOrderViewModel {
        return ImageOrderViewModel(
        )
    }
}
