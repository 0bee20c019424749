/*
 * Returns a new ImageGapViewModel on each invocation, built with no arguments, so the scope and
 * the parameters go unused.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.image_gap.ImageGapViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ImageGapViewModelFactory : (Scope, InjectionParameters) -> ImageGapViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ImageGapViewModel {
        return ImageGapViewModel(
        )
    }
}
