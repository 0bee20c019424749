/*
 * Supplies RemoteConfigHolder to Koin with no constructor arguments or scope lookups; each invoke
 * returns a new instance.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.util.firebase.RemoteConfigHolder
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RemoteConfigHolderDefinition : Function2<Scope, DefinitionParameters, RemoteConfigHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RemoteConfigHolder {
        return RemoteConfigHolder()
    }
}
