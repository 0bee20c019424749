/*
 * Gives Koin a definition that builds a RoamingCaptureViewModel without taking any dependency from
 * the scope, so each invoke call creates a new instance.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.presentation.mechanics.roaming_capture.RoamingCaptureViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RoamingCaptureViewModelDefinition :
    Function2<Scope, DefinitionParameters, RoamingCaptureViewModel> {

    override fun invoke(scope: Scope, params: DefinitionParameters): RoamingCaptureViewModel =
        RoamingCaptureViewModel()
}
