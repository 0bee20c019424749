/*
 * Gives Koin a definition that builds an AppearingCaptureViewModel without taking any dependency
 * from the scope, so each invoke call creates a new instance.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.appearing_capture.AppearingCaptureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppearingCaptureViewModelDefinition :
    Function2<Scope, DefinitionParameters, AppearingCaptureViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): AppearingCaptureViewModel =
        AppearingCaptureViewModel()
}
