/*
 * Supplies ToggleState to Koin, built without arguments or scope lookups, as a new object on each
 * invoke.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.util.ToggleState
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ToggleStateDefinition : Function2<Scope, DefinitionParameters, ToggleState> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ToggleState {
        return ToggleState()
    }
}
