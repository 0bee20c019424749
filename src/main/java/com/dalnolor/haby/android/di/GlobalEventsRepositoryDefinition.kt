/*
 * Supplies GlobalEventsRepository to Koin with no constructor arguments and no scope lookups; each
 * invoke returns a new instance.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GlobalEventsRepositoryDefinition : Function2<Scope, DefinitionParameters, GlobalEventsRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GlobalEventsRepository {
        return GlobalEventsRepository()
    }
}
