/*
 * Supplies a new ImageTextGapViewModel on every call, built without arguments, which leaves the
 * scope and the passed parameters unused.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.image_text_gap.ImageTextGapViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ImageTextGapViewModelFactory : (Scope, InjectionParameters) -> ImageTextGapViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ImageTextGapViewModel {
        return ImageTextGapViewModel(
        )
    }
}
