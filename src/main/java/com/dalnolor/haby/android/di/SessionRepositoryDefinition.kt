/*
 * Supplies SessionRepository to Koin with no constructor arguments or scope lookups; every invoke
 * creates a new repository.
 */
package com.dalnolor.haby.android.di

import com.dalnolor.haby.android.data.repository.SessionRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionRepositoryDefinition : Function2<Scope, DefinitionParameters, SessionRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SessionRepository {
        return SessionRepository()
    }
}
