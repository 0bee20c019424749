/*
 * Gives Koin a definition that builds a FallingCaptureViewModel directly, with nothing looked up
 * in the scope, so each invoke call yields a new instance.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.falling_capture.FallingCaptureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FallingCaptureViewModelDefinition :
    Function2<Scope, DefinitionParameters, FallingCaptureViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FallingCaptureViewModel =
        FallingCaptureViewModel()
}
