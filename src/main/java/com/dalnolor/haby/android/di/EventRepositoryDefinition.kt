/*
 * Builds EventRepository from six dependencies resolved from the same scope in constructor order.
 * The third is the Application, and a failure to find it becomes MissingAndroidContextException.
 */
package com.dalnolor.haby.android.di

import android.app.Application
import com.dalnolor.haby.android.data.repository.EventRepository
import kotlin.jvm.functions.Function2
import org.koin.android.error.MissingAndroidContextException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EventRepositoryDefinition : Function2<Scope, DefinitionParameters, EventRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EventRepository {
        // Each bare get() infers its type from the constructor parameter, so each one needs a
        // matching Koin definition or resolution throws.
        return EventRepository(
            scope.get(),
            scope.get(),
            try {
                scope.get<Application>()
            } catch (e: Exception) {
                throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
            },
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
