package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.image_bins.ImageBinsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageBinsViewModelDefinition : Function2<Scope, DefinitionParameters, ImageBinsViewModel> {

    /**
     * Needs no dependencies; each call constructs a separate view model.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ImageBinsViewModel =
        ImageBinsViewModel()
}
